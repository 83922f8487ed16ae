package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads.AdTracker;
import app.ads.LoadCallback;
import app.ads.helper.AdLogger;
import app.ads.helper.ErrorLogger;
import app.base.framework.core.callback.ResponseCallback;
import app.util.Logger;

import g.a.d.c.b_2;
import g.a.d.c.c_2;
import g.a.d.c.l;
import g.a.d.c.p;
import g.a.e.b.a_2;

/**
 * Interstitial ad served through the Topon classes. Call loadAd first, then call show on the same
 * instance.
 */
public class ToponInterstitialAd implements AdProvider {

    private a_2 ad;
    private Integer platformId;
    private String adId;
    private ResponseCallback callback;
    private String placementId;

    /**
     * @param activity     上下文
     * @param adId         广告id
     **/
    @Override
    public void loadAd(final Activity activity, final String adId, final LoadCallback loadCallback) {
        // Each load replaces the previous ad object, so show always acts on the most recent load.
        ad = new a_2(activity, adId);//Request interstitial ad
        //Set interstitial ad listener
        ad.k(new g.a.e.b.b_2() {
            @Override
            public void b(b_2 toponAdInfo, boolean isRefresh) {
                Logger.log("onDeeplinkCallback:" + toponAdInfo.toString() + "--status:" + isRefresh);
            }

            @Override
            public void c(b_2 toponAdInfo) {
                Logger.log("onInterstitialAdVideoStart:\n" + toponAdInfo.toString());
            }

            @Override
            public void d(b_2 toponAdInfo) {
                Logger.log(("onInterstitialAdVideoEnd:\n" + toponAdInfo.toString()));
            }

            @Override
            public void e(p toponAdError) {
                Logger.log(("onInterstitialAdVideoError:\n" + toponAdError.c()));
            }

            @Override
            public void f(b_2 toponAdInfo) {
                Logger.log(("onInterstitialAdClose:\n" + toponAdInfo.toString()));

                // callback and placementId are only set in show. Before show runs, this does
                // nothing except reset the eCPM.
                if (callback != null) {
                    callback.onSuccessResponse(placementId);
                }
                // Clears the eCPM stored on load so it does not outlive this ad.
                InteractionAd.getInstance().setEcpm(0);
            }

            @Override
            public void h(b_2 toponAdInfo) {
                Logger.log(("onInterstitialAdShow:\n" + toponAdInfo.toString()));

                AdTracker.trackEventDetailed(activity, adId, 8, ToponInterstitialAd.this.adId, platformId
                        , 6, placementId, 3, null, null, null);
            }

            @Override
            public void i() {
                Logger.log("onInterstitialAdLoaded");

                c_2 adStatusInfo = ad.d();
                Logger.log(String.format("ToponInterstitialAd adStatusInfo:%s,getATTopAdInfo:%s", adStatusInfo == null, adStatusInfo == null || adStatusInfo.a() == null));

                if (adStatusInfo != null) {
                    if (adStatusInfo.a() != null) {
                        b_2 aTTopAdInfo = adStatusInfo.a();

                        // If the load info is missing, platformId and the field adId keep their
                        // earlier values (null on the first load), and show and click tracking
                        // send those.
                        platformId = AdTracker.toPlatformId(aTTopAdInfo.b());
                        // Writes the field. The captured adId parameter still holds the requested
                        // id, and tracking passes both.
                        ToponInterstitialAd.this.adId = aTTopAdInfo.c();
                        String platformName = AdTracker.toPlatformName(aTTopAdInfo.b());
                        String msg = String.format("ToponInterstitialAd 实际平台：%s,%s，id：%s，eCPM：%s", aTTopAdInfo.b(), platformName, ToponInterstitialAd.this.adId, aTTopAdInfo.a());
                        Logger.log(msg);
                        AdLogger.record(msg);

                        //交互广告cpm
                        InteractionAd.getInstance().setEcpm(aTTopAdInfo.a());
                    }
                }

                // placementId is still null here unless show already ran on this instance.
                AdTracker.trackEvent(activity, adId, 8, 6, placementId
                        , 6, null, null, null);

                if (loadCallback != null) {
                    loadCallback.onLoadSuccess();
                }
            }

            @Override
            public void g(p toponAdError) {
                Logger.log(("onInterstitialAdLoadFail:\n" + toponAdError.c()));

                String err = String.format("Topon loadInteractionExpressAd adId:%s,%s", adId, toponAdError.toString());
                AdTracker.trackEvent(activity, adId, 8, 6, placementId
                        , 7, null, err, null);
                Logger.log(err);
                AdLogger.record(err);
                ErrorLogger.logError(err);

                if (loadCallback != null) {
                    loadCallback.onLoadFail();
                }
            }

            @Override
            public void j(b_2 toponAdInfo) {
                Logger.log(("onInterstitialAdClicked:\n" + toponAdInfo.toString()));

                AdTracker.trackEventDetailed(activity, adId, 8, ToponInterstitialAd.this.adId, platformId
                        , 6, placementId, 4, null, null, null);
            }


            @Override
            public void a(Context context, b_2 aTTopAdInfo, l extra) {

            }
        });

        //load Ad
        ad.i();
    }

    /**
     * @param activity     上下文
     * @param posId        广告id
     * @param callback     广告回调
     */
    @Override
    public void show(Activity activity, String posId, final ResponseCallback callback) {
        // Stored before showing so the show, click and close listeners can read them. If loadAd
        // never ran, nothing happens and callback is never called.
        this.placementId = posId;
        this.callback = callback;

        if (ad != null) {
            ad.l(activity);
        }
    }

    @Override
    public void destroy() {

    }
}
