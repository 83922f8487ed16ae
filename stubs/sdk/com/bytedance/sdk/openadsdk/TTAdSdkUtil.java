// Stand-in for the reward-video helper in the Pangle ad SDK's package (com.bytedance.sdk.openadsdk.TTAdSdkUtil): shows nothing; a video reports it was watched to the end and closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.base.framework.core.callback.ResponseCallback;

public class TTAdSdkUtil {

    public static void requestPermissionIfNecessary(Activity activity) {
    }

    public static void preloadVideo(Activity activity) {
    }

    @SuppressWarnings("unchecked")
    public static void playAdVideo(Activity activity, final String adId, final ResponseCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccessResponse(adId);
                }
            }
        });
    }
}
