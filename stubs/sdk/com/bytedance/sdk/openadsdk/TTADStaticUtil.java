// Stand-in for the ad-event log helper in the Pangle ad SDK's package (com.bytedance.sdk.openadsdk.TTADStaticUtil): records nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTADStaticUtil {

    public static void splashLog(Activity activity, String adId, String placementId, int event) {
    }
}
