package app.lib.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.helper.AdLogger;

/**
 * 横幅广告：当前没有接入可用的横幅广告源，清空容器并报告无广告
 */
public class BannerAd {
    private static final BannerAd instance = new BannerAd();

    public static BannerAd getInstance() {
        return instance;
    }

    public void show(Activity activity, FrameLayout container, String code, AdListeners.BannerAdListener listener) {
        container.removeAllViews();
        AdLogger.record("BannerAd no ad: " + code);
        if (listener != null) {
            listener.onError("no ad");
        }
    }
}
