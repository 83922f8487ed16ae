/*
 * Routes ad requests to shared ad singletons, with AdConfig choosing the format for each ad code
 * and static AdSettings flags deciding whether anything loads. showBanner picks plain or express
 * banner and turns any exception into a logged, recorded listener error. loadBest compares the
 * current eCPM of the reward video, full-screen and interaction ads and loads the highest, or
 * reports an immediate close and success when best loading is off. destroy releases the
 * full-screen and interaction ads, but only while ads are enabled.
 */
package app.ads.helper;

import android.app.Activity;
import android.widget.FrameLayout;

import app.lib.ads.AdListeners;
import app.lib.ads.BannerAd;
import app.lib.ads.ExpressBannerAd;
import app.lib.ads.FullScreenAd;
import app.lib.ads.RewardVideoAd;
import app.lib.ads.sdk.listener.AdCloseListener;
import app.ads.interstitial.InteractionAd;
import app.base.framework.core.callback.ResponseCallback;
import app.util.Logger;

/**
 * 广告管理类
 */
public class AdManager {

    /**
     * 展示Banner广告
     */
    public static void showBanner(Activity activity, FrameLayout adContainer, String adCode, AdListeners.BannerAdListener listener) {
        // Any exception from choosing or showing is caught here, so the caller hears about it
        // through listener.onError rather than as a crash.
        try {
            // The plain banner check comes first, so a code that AdConfig accepts as both kinds is
            // shown as a plain banner.
            if (AdConfig.getInstance().isBannerAd(adCode)) {
                BannerAd.getInstance().show(activity, adContainer, adCode, listener);
            } else if (AdConfig.getInstance().isExpressBannerAd(adCode)) {
                ExpressBannerAd.getInstance().show(activity, adContainer, adCode, listener);
            } else {
                // 默认Banner广告
                BannerAd.getInstance().show(activity, adContainer, adCode, listener);
            }
        } catch (Exception e) {
            Logger.log("AppBannerAd Exception " + e);
            AdLogger.record(e.toString());
            // onError gets the same e.toString() text that was recorded; with a null listener the
            // failure is only logged and recorded.
            if (listener != null) {
                listener.onError(e.toString());
            }
        }
    }

    /**
     * 销毁资源
     */
    public static void destroy(Activity activity) {
        // Reward video is not released here; loadBest destroys it when the full-screen or
        // interaction format wins.
        if (AdSettings.adEnabled) {
            FullScreenAd.getInstance().destroy(activity);
            InteractionAd.getInstance().destroy(activity);
        }
    }

    public static void loadBest(Activity activity, String adCode, ResponseCallback callback) {
        // With bestEnabled false nothing loads: the shared close listener fires first, then the
        // callback succeeds with adCode as its response, so callers continue as if an ad had just
        // closed.
        if (!AdSettings.bestEnabled) {
            AdCloseListener closeListener = AdSettings.closeListener;
            if (closeListener != null) {
                closeListener.onAdClose();
            }
            if (callback != null) {
                callback.onSuccessResponse(adCode);
            }
            return;
        }
        // 指定加载全屏视频
        if (AdConfig.getInstance().isFullVideoSpecified(adCode)) {
            FullScreenAd.getInstance().load(activity, adCode, callback);
            Logger.log("BestEpcm 指定全屏视频");
            return;
        }

        // 预加载，广告开关都开启
        if (AdSettings.preloadEnabled && AdSettings.adEnabled) {
            double rewardVideoEcpm = RewardVideoAd.getInstance().getEcpm();
            double fullVideoEcpm = FullScreenAd.getInstance().getEcpm();
            double interactionEcpm = InteractionAd.getInstance().getEcpm();
            Logger.log(String.format("BestEpcm rewardVideoEpcm:%s ,fullVideoEpcm:%s ,interactionEpcm:%s", rewardVideoEcpm, fullVideoEcpm, interactionEcpm));
            // Comparisons are strict, so a format wins only when it beats both others; e.g. reward
            // 2.0, full 3.5, interaction 1.0 takes the full-screen branch, while ties such as all
            // 0.0 or full = interaction = 3.0 fall to the default reward video.
            if (rewardVideoEcpm > fullVideoEcpm && rewardVideoEcpm > interactionEcpm) {
                RewardVideoAd.getInstance().load(activity, adCode, callback);
                Logger.log("BestEpcm 激励视频epcm最大");
            } else if (fullVideoEcpm > rewardVideoEcpm && fullVideoEcpm > interactionEcpm) {
                FullScreenAd.getInstance().load(activity, adCode, callback);
                Logger.log("BestEpcm 全屏视频epcm最大");
                // The reward video instance is destroyed only when another format wins; when
                // reward video wins the other two are left as they are.
                RewardVideoAd.getInstance().destroy(activity);
            } else if (interactionEcpm > rewardVideoEcpm && interactionEcpm > fullVideoEcpm) {
                InteractionAd.getInstance().load(activity, adCode, callback);
                Logger.log("BestEpcm 插屏epcm最大");
                RewardVideoAd.getInstance().destroy(activity);
            } else {
                RewardVideoAd.getInstance().load(activity, adCode, callback);
                Logger.log("BestEpcm 默认激励视频");
            }
        } else {
            // Without preload, or with ads disabled, reward video loads directly and no eCPM is
            // read.
            RewardVideoAd.getInstance().load(activity, adCode, callback);
            Logger.log("BestEpcm 不支持预加载，那么默认直接加载激励视频");
        }
    }
}
