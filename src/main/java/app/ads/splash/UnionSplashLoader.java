/*
 * Loads a splash ad through the com.bytedance.msdk TTSplashAd with a 2000 timeout argument. A
 * fallback network request is GDT when AdSettings.ylhSplashAdId is set, otherwise Pangle, and the
 * ad is shown in the container once loaded. The instance keeps the current ad and a timedOut flag
 * set by failure or timeout and read on success. On show, the served network's platform id and rit
 * id are saved in fields that later click events reuse. Dismiss and skip become onADDismissed;
 * failure and timeout become onError.
 */
package app.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.adapter.gdt.GdtNetworkRequestInfo;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTNetworkRequestInfo;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

import app.ads.AdTracker;
import app.ads.helper.AdSettings;
import app.ads.helper.AdLogger;
import app.ads.helper.ErrorLogger;
import app.util.Logger;

public class UnionSplashLoader implements SplashAdLoader {

    /**
     * Together with ritId, this is set in onAdShow and read by onAdClicked. Both are null until
     * the first show on this instance and keep their values across later loads.
     */
    private Integer platformId;

    private TTSplashAd splashAd;

    /**
     * True once the current load has failed or timed out; reset to false at the start of each
     * loadSplashAd.
     */
    private boolean timedOut;
    private String ritId;

    @Override
    public void loadSplashAd(final Activity activity, TextView textView, final String adId, final String placementId, final FrameLayout container, final SplashAdCallback callback) {

        // Replaces any earlier ad, so every callback that reads splashAd sees the newest one.
        splashAd = new TTSplashAd(activity, adId);
        timedOut = false;

        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                log("开屏广告被点击");
                // Uses the platformId and ritId saved at show time; code 4 is the click code the
                // loaders here share.
                AdTracker.trackEventDetailed(activity, adId, 6, ritId, platformId, 1,
                        placementId, 4, null, null, null);
            }

            @Override
            public void onAdDismiss() {
                log("开屏广告倒计时结束关闭");
                if (callback != null) {
                    callback.onADDismissed();
                }
            }

            @Override
            public void onAdShow() {
                log("开屏广告展示");
                // Saved here so that later click events report the same network and rit id as this
                // show.
                platformId = AdTracker.toPlatformId(splashAd.getAdNetworkPlatformId());
                ritId = splashAd.getAdNetworkRitId();
                AdTracker.trackEventDetailed(activity, adId, 6, ritId, platformId, 1,
                        placementId, 3, null, null, null);

                String msg = String.format("实际平台：%s，id：%s", AdTracker.toPlatformName(splashAd.getAdNetworkPlatformId()), ritId);
                AdLogger.record(msg);
            }


            @Override
            public void onAdSkip() {
                log("开屏广告点击跳过按钮");
                if (callback != null) {
                    callback.onADDismissed();
                }
            }

        });

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();

        TTNetworkRequestInfo networkRequestInfo;

        // TextUtils.isEmpty is true for null and empty text, so the GDT request is used only when
        // ylhSplashAdId holds text; otherwise the Pangle request uses ttAdAppId and ttSplashAdId.
        if (!TextUtils.isEmpty(AdSettings.ylhSplashAdId)) {
            //填写优量汇平台开屏广告
            networkRequestInfo = new GdtNetworkRequestInfo(AdSettings.ylhAppId, AdSettings.ylhSplashAdId);
            Logger.log("gdt兜底" + " YoulianghuiAppID: " + AdSettings.ylhAppId + ",ylhSplashAdId: " + AdSettings.ylhSplashAdId);
        } else {
            //填写穿山甲平台开屏广告
            networkRequestInfo = new PangleNetworkRequestInfo(AdSettings.ttAdAppId, AdSettings.ttSplashAdId);
            Logger.log("穿山甲兜底" + " ttADAppId: " + AdSettings.ttAdAppId + ",ttSplashAdId: " + AdSettings.ttSplashAdId);
        }

        splashAd.loadAd(adSlot, networkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                // Reads the field, so a second loadSplashAd on the same instance before this
                // fires replaces the ad shown here. After a timeout or failure the caller has moved
                // on, so nothing is shown.
                if (splashAd != null && !timedOut) {
                    splashAd.showAd(container);
                    Logger.log("adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                }
                Logger.log("load splash ad success ");
                // Success is tracked with code 6 whether or not the ad was actually shown.
                AdTracker.trackEvent(activity, adId, 6, 1, placementId, 6, null, null, null);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                // Failure marks the load as over just as a timeout does, so timedOut also covers
                // failed loads.
                timedOut = true;
                if (callback != null) {
                    callback.onError(adError.code, adError.message);
                }
                String msg = String.format("TTUnion SplashAd adId:%s,%s", adId, adError.toString());
                AdTracker.trackEvent(activity, adId, 6, 1, placementId,
                        7, null, msg, null);
                Logger.log(msg);
                AdLogger.record(msg);
                ErrorLogger.logError(msg);
            }

            @Override
            public void onAdLoadTimeout() {
                timedOut = true;
                log("开屏广告加载超时");
                Logger.log("开屏广告加载超时.......");
                // Reports code -1 with "timeOut", the same pair TtSplashLoader sends on its
                // timeout; unlike a failure, nothing is tracked here.
                if (callback != null) {
                    callback.onError(-1, "timeOut");
                }
            }

        }, 2000);
    }

    private void log(String message) {
        Logger.log(message);
    }
}
