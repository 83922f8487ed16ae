package app.base.ad;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.helper.AdManager;
import app.lib.ads.AdListeners;

/**
 * A feed (patch) ad shown inside a screen or dialog: the ad goes into the express container, the
 * banner container holds it on the page. loadAd, show and loadBannerAd are one call; destroy and
 * release too.
 */
public class FeedAdLoader {

    private FrameLayout expressContainer;
    private RelativeLayout bannerContainer;

    public void loadAd(Activity activity, FrameLayout expressContainer, RelativeLayout bannerContainer,
                       String adId, AdListeners.BannerAdListener listener) {
        this.expressContainer = expressContainer;
        this.bannerContainer = bannerContainer;
        AdManager.showBanner(activity, expressContainer, adId, listener);
    }

    public void show(Activity activity, FrameLayout expressContainer, RelativeLayout bannerContainer,
                     String adId, AdListeners.BannerAdListener listener) {
        loadAd(activity, expressContainer, bannerContainer, adId, listener);
    }

    public void loadBannerAd(Activity activity, FrameLayout expressContainer, RelativeLayout bannerContainer,
                             String adId, AdListeners.BannerAdListener listener) {
        loadAd(activity, expressContainer, bannerContainer, adId, listener);
    }

    /** The banner views shown here have no playback to resume. */
    public void resume() {
    }

    /** The banner views shown here have no playback to pause. */
    public void pause() {
    }

    /** Removes the ad's views from the express container. */
    public void destroy() {
        if (expressContainer != null) {
            expressContainer.removeAllViews();
        }
    }

    public void release() {
        destroy();
    }
}
