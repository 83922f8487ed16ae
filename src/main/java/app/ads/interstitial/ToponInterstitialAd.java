/*
 * Wraps one interstitial ad from the com.anythink SDK. loadAd creates and loads the ad, show
 * displays it, and one listener set in loadAd handles every later event. On load, the listener
 * records which network actually served the ad in the platformId and adId fields. It also reads
 * the placementId and ResponseCallback fields that show stores, so events before the first show
 * carry a null placementId. Load results go to the LoadCallback and closing goes to the
 * ResponseCallback; the loaded eCPM is published to InteractionAd and reset to 0 on close. loadAd
 * must run before show, and a second loadAd replaces the ad and its listener.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads.AdTracker;
import app.ads.LoadCallback;
import app.ads.helper.AdLogger;
import app.ads.helper.ErrorLogger;
import app.base.framework.core.callback.ResponseCallback;
import app.util.Logger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

public class ToponInterstitialAd implements AdProvider {

    /**
     * Replaced on each loadAd call, so show uses whichever instance was created last.
     */
    private ATInterstitial ad;
    /**
     * Together with adId, this is set from the serving network on load and is null until a load
     * reports a top ad. A later load that reports none keeps the old values.
     */
    private Integer platformId;
    /**
     * Holds the serving network's placement id, not the id passed to loadAd, which the listener's
     * parameter of the same name shadows.
     */
    private String adId;
    /**
     * Set by show and read by the close callback; stays null until show has been called once.
     */
    private ResponseCallback callback;
    private String placementId;

    /**
     * @param activity     上下文
     * @param adId         广告id
     **/
    @Override
    public void loadAd(final Activity activity, final String adId, final LoadCallback loadCallback) {
        ad = new ATInterstitial(activity, adId);//Request interstitial ad
        //Set interstitial ad listener
        ad.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo toponAdInfo, boolean isRefresh) {
                Logger.log("onDeeplinkCallback:" + toponAdInfo.toString() + "--status:" + isRefresh);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo toponAdInfo) {
                Logger.log("onInterstitialAdVideoStart:\n" + toponAdInfo.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo toponAdInfo) {
                Logger.log(("onInterstitialAdVideoEnd:\n" + toponAdInfo.toString()));
            }

            @Override
            public void onInterstitialAdVideoError(AdError toponAdError) {
                Logger.log(("onInterstitialAdVideoError:\n" + toponAdError.getFullErrorInfo()));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo toponAdInfo) {
                Logger.log(("onInterstitialAdClose:\n" + toponAdInfo.toString()));

                // Close reports the placement id given to show, so the caller learns which slot
                // finished.
                if (callback != null) {
                    callback.onSuccessResponse(placementId);
                }
                // Undoes the eCPM published on load once the ad has closed.
                InteractionAd.getInstance().setEcpm(0);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo toponAdInfo) {
                Logger.log(("onInterstitialAdShow:\n" + toponAdInfo.toString()));

                // Sends both ids: the id given to loadAd and the served network's placement id.
                // Event code 3 is the one each loader here sends when an ad shows.
                AdTracker.trackEventDetailed(activity, adId, 8, ToponInterstitialAd.this.adId, platformId
                        , 6, placementId, 3, null, null, null);
            }

            @Override
            public void onInterstitialAdLoaded() {
                Logger.log("onInterstitialAdLoaded");

                // checkAdStatus describes the ad that would show next. Either the status or its
                // top ad info can be null, so network details are filled in only when both exist.
                ATAdStatusInfo adStatusInfo = ad.checkAdStatus();
                // Logs two booleans rather than the values; true means the status or its top ad
                // info is missing.
                Logger.log(String.format("ToponInterstitialAd adStatusInfo:%s,getATTopAdInfo:%s", adStatusInfo == null, adStatusInfo == null || adStatusInfo.getATTopAdInfo() == null));

                if (adStatusInfo != null) {
                    if (adStatusInfo.getATTopAdInfo() != null) {
                        ATAdInfo aTTopAdInfo = adStatusInfo.getATTopAdInfo();

                        // The firm id is mapped twice: to the tracker's platform id, kept for show
                        // and click events, and to a name that only goes into the log line.
                        platformId = AdTracker.toPlatformId(aTTopAdInfo.getNetworkFirmId());
                        ToponInterstitialAd.this.adId = aTTopAdInfo.getNetworkPlacementId();
                        String platformName = AdTracker.toPlatformName(aTTopAdInfo.getNetworkFirmId());
                        String msg = String.format("ToponInterstitialAd 实际平台：%s,%s，id：%s，eCPM：%s", aTTopAdInfo.getNetworkFirmId(), platformName, ToponInterstitialAd.this.adId, aTTopAdInfo.getEcpm());
                        Logger.log(msg);
                        AdLogger.record(msg);

                        //交互广告cpm
                        InteractionAd.getInstance().setEcpm(aTTopAdInfo.getEcpm());
                    }
                }

                // Tracked and reported as success even when no top ad info was found, in which
                // case platform fields keep earlier values.
                AdTracker.trackEvent(activity, adId, 8, 6, placementId
                        , 6, null, null, null);

                if (loadCallback != null) {
                    loadCallback.onLoadSuccess();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError toponAdError) {
                Logger.log(("onInterstitialAdLoadFail:\n" + toponAdError.getFullErrorInfo()));

                // Built once and sent to the tracker, both loggers and the error logger; the
                // LoadCallback only learns that loading failed, not why.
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
            public void onInterstitialAdClicked(ATAdInfo toponAdInfo) {
                Logger.log(("onInterstitialAdClicked:\n" + toponAdInfo.toString()));

                // Click events reuse the platform fields from the last load; code 4 is the click
                // code the loaders here share.
                AdTracker.trackEventDetailed(activity, adId, 8, ToponInterstitialAd.this.adId, platformId
                        , 6, placementId, 4, null, null, null);
            }


            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTTopAdInfo, ATNetworkConfirmInfo extra) {

            }
        });

        //load Ad
        ad.load();
    }

    /**
     * @param activity     上下文
     * @param posId        广告id
     * @param callback     广告回调
     */
    @Override
    public void show(Activity activity, String posId, final ResponseCallback callback) {
        // Stored before showing because the listener reads these fields when the show, click and
        // close events arrive.
        this.placementId = posId;
        this.callback = callback;

        // Without a prior loadAd this does nothing and no callback follows.
        if (ad != null) {
            ad.show(activity);
        }
    }

    @Override
    public void destroy() {

    }
}
