package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import app.util.Logger;

/**
 * The app's own splash-ad event log, kept in the ad SDK's package (event 3: shown, 4: clicked).
 */
public class TTADStaticUtil {

    public static void splashLog(Activity activity, String adId, String placementId, int event) {
        Logger.log("splash ad " + adId + "/" + placementId + " event " + event);
    }
}
