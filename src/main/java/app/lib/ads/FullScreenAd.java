/*
 * Loads a full-screen video ad for a code id through the SDK. Load errors are logged and turned
 * into an error response on the optional callback. The shared instance exposes ecpm as a public
 * field, which getEcpm reads back.
 */
package app.lib.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.helper.AdLogger;
import app.base.framework.core.callback.ResponseCallback;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * 全屏视频广告：经穿山甲加载，加载失败时报告错误
 */
public class FullScreenAd {
    private static final FullScreenAd instance = new FullScreenAd();

    public double ecpm;

    public static FullScreenAd getInstance() {
        return instance;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * code is the SDK code id; callback may be null.
     */
    public void load(Activity activity, final String code, final ResponseCallback callback) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setSupportDeepLink(true).build();
        // A fresh ad loader is created for each call, bound to the given activity.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AdLogger.record("full screen " + code + " error " + errorCode + ": " + message);
                if (callback != null) {
                    // The SDK's error code and message are wrapped in a ResponseBean, the form
                    // that ResponseCallback.onErrorResponse takes.
                    callback.onErrorResponse(new ResponseBean(errorCode, message));
                }
            }

            @Override
            public void onAdLoad(View adView) {
            }
        });
    }

    public void destroy(Activity activity) {
    }
}
