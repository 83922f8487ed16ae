// Stand-in for the GroMore mediation SDK's splash ad (com.bytedance.msdk.api.splash.TTSplashAd): shows nothing, every load reports no ad.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTNetworkRequestInfo;

public class TTSplashAd {

    public TTSplashAd(Activity activity, String adId) {
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    /**
     * Slot, request info and timeout are ignored, and every load posts onSplashAdLoadFail with
     * code 20001; the library fetches a real ad.
     */
    public void loadAd(AdSlot adSlot, TTNetworkRequestInfo requestInfo, final TTSplashAdLoadCallback callback, int timeout) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadFail(new AdError(20001, "no ad"));
            }
        });
    }

    public void showAd(ViewGroup container) {
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return null;
    }

    public String getPreEcpm() {
        return null;
    }
}
