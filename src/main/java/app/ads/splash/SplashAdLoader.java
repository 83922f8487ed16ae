/*
 * Common entry point through which each splash loader here loads and shows an ad, ending through
 * SplashAdCallback.
 */
package app.ads.splash;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

public interface SplashAdLoader {

    void loadSplashAd(Activity activity, TextView textView, String code, String placementId, FrameLayout container, SplashAdCallback callback);

}
