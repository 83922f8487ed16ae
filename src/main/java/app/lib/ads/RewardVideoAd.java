/*
 * Hands playback of a rewarded video for a code id straight to TTAdSdkUtil, passing the activity
 * and callback through unchanged. The shared instance also exposes a public ecpm that getEcpm
 * reads back.
 */
package app.lib.ads;

import android.app.Activity;

import app.base.framework.core.callback.ResponseCallback;

import com.bytedance.sdk.openadsdk.TTAdSdkUtil;

/**
 * 激励视频广告，经穿山甲播放
 */
public class RewardVideoAd {
    private static final RewardVideoAd instance = new RewardVideoAd();

    public double ecpm;

    public static RewardVideoAd getInstance() {
        return instance;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void load(Activity activity, String code, ResponseCallback callback) {
        TTAdSdkUtil.playAdVideo(activity, code, callback);
    }

    public void destroy(Activity activity) {
    }
}
