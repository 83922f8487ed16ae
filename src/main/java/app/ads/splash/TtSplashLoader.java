/*
 * Requests a splash ad from the TTAdSdk with a 3000 timeout argument. When the ad arrives, its
 * view goes into the given container and its interaction and download listeners are hooked. Load
 * errors and the timeout become SplashAdCallback.onError. A null ad, an unusable container or
 * activity, a skip or the countdown ending become onADDismissed. Load outcomes are tracked through
 * AdTracker, while shows and clicks go through TTADStaticUtil.splashLog, and every showToast
 * message is only printed to the log.
 */
package app.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTADStaticUtil;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.ads.AdTracker;
import app.ads.helper.AdLogger;
import app.ads.helper.ErrorLogger;
import app.util.Logger;

public class TtSplashLoader implements SplashAdLoader {

    @Override
    public void loadSplashAd(final Activity activity, final TextView textView, final String adId, final String placementId, final FrameLayout container, final SplashAdCallback callback) {
        // A new TTAdNative is created from the passed activity on every load.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Deep links are allowed and a 1080 by 1920 image size is requested for the splash.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // The tracker gets this message under code 7, the load-failure code the loaders
                // here share; the callback gets only the SDK's code and message.
                String msg = "TT loadSplashAd onError,code:" + code + " ; message:" + message + " ; adId:" + adId;
                AdTracker.trackEvent(activity, adId, 1, 1, placementId, 7,
                        null, msg, null);
                Logger.log(msg);
                AdLogger.record(msg);
                ErrorLogger.logError(msg);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                Logger.log("loadTTSplashAd 开屏广告加载超时");
                ErrorLogger.logError("开屏广告加载超时 ,id=" + adId);
                // Timeouts use trackSplashEvent rather than trackEvent. The callback gets code -1
                // with "timeOut", the same pair UnionSplashLoader sends.
                AdTracker.trackSplashEvent(activity, adId, 1, 1, placementId, 7,
                        null, null);

                if (callback != null) {
                    callback.onError(-1, "timeOut");
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.log("loadTTSplashAd 开屏广告请求成功");
                // Tracked with code 6 before the null check, so the load is recorded even when no
                // ad object comes back. A null ad then ends the splash as dismissed rather than as
                // an error.
                AdTracker.trackSplashEvent(activity, adId, 1, 1, placementId, 6, null, null);
                if (ad == null) {
                    if (callback != null) {
                        callback.onADDismissed();
                    }
                } else {
                    renderSplash(activity, container, textView, ad, placementId, adId, callback);
                }
            }
        }, 3000);
    }

    private void renderSplash(final Activity activity, final FrameLayout container, TextView textView, TTSplashAd ad, final String placementId, final String adId, final SplashAdCallback callback) {

        View view = ad.getSplashView();

        // A missing view or container, or a finishing activity, ends the splash at once through
        // onADDismissed instead of onError.
        if (view == null || container == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onADDismissed();
            }
        } else {

            // Clears the container, then detaches the view from any earlier parent, since addView
            // throws IllegalStateException for a view that already has one.
            container.removeAllViews();
            //把SplashView 添加到ViewGroup中
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            container.addView(view);
        }


        // Attached on both branches above, as the if/else has no return.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.log("SplashAd onAdClicked");
                showToast("开屏广告点击");
                // Clicks and shows are reported through TTADStaticUtil.splashLog with codes 4 and
                // 3 instead of through AdTracker.
                TTADStaticUtil.splashLog(activity, adId, placementId, 4);
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.log("SplashAd onAdShow");
                showToast("开屏广告展示");
                TTADStaticUtil.splashLog(activity, adId, placementId, 3);
            }

            @Override
            public void onAdSkip() {
                Logger.log("SplashAd onAdSkip");
                showToast("开屏广告跳过");
                // Skipping and the countdown ending below both finish the splash the same way, so
                // the caller cannot tell them apart.
                if (callback != null) {
                    callback.onADDismissed();
                }
            }

            @Override
            public void onAdTimeOver() {
                Logger.log("SplashAd onAdTimeOver");
                showToast("开屏广告倒计时结束");
                if (callback != null) {
                    callback.onADDismissed();
                }
            }
        });

        // interaction type 4: app download ad
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                // onDownloadActive can be called repeatedly during one download; this flag limits
                // the progress message to the first call for this listener.
                boolean downloadStarted = false;

                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!downloadStarted) {
                        showToast("下载中...");
                        downloadStarted = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    showToast("下载暂停...");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    showToast("下载失败...");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    showToast("下载完成...");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    showToast("安装完成...");
                }
            });
        }
    }

    /**
     * Only prints through Logger.print; nothing appears on screen.
     */
    private void showToast(String msg) {
        Logger.print("showToast: " + msg);
    }
}
