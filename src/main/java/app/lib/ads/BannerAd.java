/*
 * A shared BannerAd builds an ad slot from the code id and asks the SDK for a loader bound to the
 * activity. It then loads through the overridable load hook. The SDK listener puts the loaded view
 * into the container in place of anything already there. On error it logs and passes the message
 * to the optional listener. Subclasses change only the hook.
 */
package app.lib.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.helper.AdLogger;

/**
 * 横幅广告：经穿山甲加载，加载成功后放入容器，失败时报告错误
 */
public class BannerAd {
    private static final BannerAd instance = new BannerAd();

    public static BannerAd getInstance() {
        return instance;
    }

    public void show(Activity activity, final FrameLayout container, final String code, final AdListeners.BannerAdListener listener) {
        // Cleared before the request, so an earlier ad is not left showing while the new one loads
        // or after it fails.
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(code).setSupportDeepLink(true).build();
        load(TTAdSdk.getAdManager().createAdNative(activity), adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                // getClass() is taken on the outer instance, so a subclass's log line carries its
                // own name, for example ExpressBannerAd.
                AdLogger.record(BannerAd.this.getClass().getSimpleName() + " " + code + " error " + errorCode + ": " + message);
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onAdLoad(android.view.View adView) {
                // Cleared again so the container holds only this ad view.
                container.removeAllViews();
                container.addView(adView);
            }
        });
    }

    /**
     * This is the hook subclasses override; this version requests a banner express ad with the
     * same slot and listener.
     */
    protected void load(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadBannerExpressAd(adSlot, listener);
    }
}
