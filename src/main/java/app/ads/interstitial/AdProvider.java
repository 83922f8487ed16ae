/*
 * An interstitial ad source: loadAd reports its outcome through LoadCallback, show displays the
 * loaded ad, and destroy releases it.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.LoadCallback;
import app.base.framework.core.callback.ResponseCallback;

public interface AdProvider {
    void loadAd(Activity activity, String adId, LoadCallback loadCallback);

    void show(Activity activity, String posId, ResponseCallback callback);

    void destroy();
}
