/*
 * Follows the same flow as BannerAd through its own shared instance. Only the load hook differs:
 * it requests a native express ad instead of a banner one.
 */
package app.lib.ads;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 模板横幅广告：与横幅广告相同，经穿山甲的模板广告加载
 */
public class ExpressBannerAd extends BannerAd {
    private static final ExpressBannerAd instance = new ExpressBannerAd();

    public static ExpressBannerAd getInstance() {
        return instance;
    }

    @Override
    protected void load(TTAdNative adNative, AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        adNative.loadNativeExpressAd(adSlot, listener);
    }
}
