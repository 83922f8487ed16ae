package app.lib.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.helper.AdLogger;

/**
 * 模板横幅广告：经穿山甲加载，加载成功后放入容器，失败时报告错误
 */
public class ExpressBannerAd {
    private static final ExpressBannerAd instance = new ExpressBannerAd();

    public static ExpressBannerAd getInstance() {
        return instance;
    }

    public void show(Activity activity, final FrameLayout container, final String code, final AdListeners.BannerAdListener listener) {
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setSupportDeepLink(true).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                AdLogger.record("ExpressBannerAd " + code + " error " + errorCode + ": " + message);
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onAdLoad(android.view.View adView) {
                container.removeAllViews();
                container.addView(adView);
            }
        });
    }
}
