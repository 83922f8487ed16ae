/*
 * A singleton that keeps at most one interstitial provider alive. Each load destroys the previous
 * provider, creates a ToponInterstitialAd, and shows the ad as soon as loading succeeds. A failed
 * load reports a ResponseBean with code -1 and the message "no ad". The stored ecpm is only kept
 * for callers and is not used in loading.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.LoadCallback;
import app.base.framework.core.callback.ResponseCallback;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * 插屏广告：通过 TopOn 加载，加载成功后展示
 */
public class InteractionAd {
    private static final InteractionAd instance = new InteractionAd();

    public double ecpm;
    public AdProvider provider;

    public static InteractionAd getInstance() {
        return instance;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void load(final Activity activity, final String adCode, final ResponseCallback callback) {
        // Destroying the previous provider first means a second load call drops the earlier ad
        // before starting a new one.
        destroy(activity);
        final AdProvider ad = new ToponInterstitialAd();
        provider = ad;
        ad.loadAd(activity, adCode, new LoadCallback() {
            @Override
            public void onLoadSuccess() {
                // The ad code is passed to show as the position id, and the caller's callback is
                // passed on unchanged.
                ad.show(activity, adCode, callback);
            }

            @Override
            public void onLoadFail() {
                // A null callback is allowed; the failure is then dropped without notice.
                if (callback != null) {
                    callback.onErrorResponse(new ResponseBean(-1, "no ad"));
                }
            }
        });
    }

    public void destroy(Activity activity) {
        if (provider != null) {
            provider.destroy();
            provider = null;
        }
    }
}
