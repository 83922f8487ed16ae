/*
 * Loads a splash ad from the KsAdSDK for a numeric position id and, once it arrives, shows it as a
 * fragment in the activity's splash_ad_container view. A null load manager ends the attempt at
 * once with onError(-1, "init failed"). Load failures and the SDK's show error are forwarded to
 * SplashAdCallback.onError, while both show end and skip become onADDismissed. Load failures, show
 * starts and clicks are also tracked through AdTracker; the callback hears only how the splash
 * ended.
 */
package app.ads.splash;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.lanlelin.adunion.R;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.ads.AdTracker;
import app.ads.helper.AdLogger;
import app.ads.helper.ErrorLogger;
import app.util.Logger;

public class KsSplashLoader implements SplashAdLoader {

    @Override
    public void loadSplashAd(final Activity activity, final TextView textView, String adId, final String placementId, final FrameLayout container, final SplashAdCallback callback) {
        // adId must parse as a decimal long, for example "123" gives 123L; otherwise Long.valueOf
        // throws NumberFormatException before any callback runs.
        long posId = Long.valueOf(adId);
        KsScene scene = new KsScene.Builder(posId).build();
        // Checked before the request because the load manager can be null. The callback is called
        // here without a null check, so it must be non-null on this path.
        if (KsAdSDK.getLoadManager() == null) {
            callback.onError(-1, "init failed");
            return;
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            //请求失败回调
            @Override
            public void onError(int code, String message) {
                String msg = "KSSplashAd onError,code:" + code + " ; message:" + message + " ; adId:" + adId;
                // Event code 7 is the one the loaders here send on a load failure. The tracker
                // gets the full message with the ad id, while the callback gets only the SDK's
                // code and message.
                AdTracker.trackEvent(activity, adId, 7, 1, placementId
                        , 7, null, msg, null);
                Logger.log(msg);
                AdLogger.record(msg);
                ErrorLogger.logError(msg);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

            //请求成功回调后 会执行这里，主动展示开屏
            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                Logger.log("开始数据返回成功");
                // Showing starts straight from the load callback; there is no separate show call
                // for the caller.
                showSplash(activity, textView, adId, placementId, container, callback, ksSplashScreenAd);
            }
        });
    }

    /**
     * Builds the SDK's splash fragment with an interaction listener and commits it into the
     * activity. The activity must be an AppCompatActivity because it is cast to one, and its
     * layout must contain R.id.splash_ad_container.
     */
    private void showSplash(final Activity activity, final TextView textView, final String adId, final String placementId, final FrameLayout container, final SplashAdCallback callback, KsSplashScreenAd ksSplashScreenAd) {
        final Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                                                                   //广告点击回调里
                                                                   @Override
                                                                   public void onAdClicked() {
                                                                       Logger.log("开屏广告点击");
                                                                       // Clicks and show starts only go to AdTracker, with
                                                                       // codes 4 and 3; neither reaches the
                                                                       // SplashAdCallback.
                                                                       AdTracker.trackEvent(activity, adId, 7, 1, placementId
                                                                               , 4, null, null, null);
                                                                   }

                                                                   //广告开始显示回调
                                                                   @Override
                                                                   public void onAdShowStart() {
                                                                       Logger.log("开屏广告显示开始");
                                                                       AdTracker.trackEvent(activity, adId, 7, 1, placementId
                                                                               , 3, null, null, null);
                                                                   }

                                                                   //广告结束显示回调
                                                                   @Override
                                                                   public void onAdShowEnd() {
                                                                       Logger.log("开屏广告显示结束");
                                                                       // The natural end of the show is reported as a
                                                                       // dismissal, the same as a skip below.
                                                                       if (callback != null) {
                                                                           callback.onADDismissed();
                                                                       }
                                                                   }

                                                                   //广告展示错误回调
                                                                   @Override
                                                                   public void onAdShowError(int code, String extra) {
                                                                       Logger.log("开屏广告显示错误 " + code + " extra " + extra);
                                                                       // Show errors go to onError with the SDK's code and
                                                                       // extra text but, unlike load errors, are not
                                                                       // tracked or sent to the error logger.
                                                                       if (callback != null) {
                                                                           callback.onError(code, extra);
                                                                       }
                                                                   }

                                                                   //用户点击跳过按钮
                                                                   @Override
                                                                   public void onSkippedAd() {
                                                                       Logger.log("用户跳过开屏广告");
                                                                       if (callback != null) {
                                                                           callback.onADDismissed();
                                                                       }
                                                                   }

                                                                   @Override
                                                                   public void onDownloadTipsDialogDismiss() {
                                                                   }

                                                                   @Override
                                                                   public void onDownloadTipsDialogCancel() {
                                                                   }

                                                                   @Override
                                                                   public void onDownloadTipsDialogShow() {
                                                                   }

                                                               }
        );
        // If the activity is finishing, the fragment is not attached and no SplashAdCallback
        // method is called for this ad. commitAllowingStateLoss lets the commit go through even
        // after the activity has saved its state, where commit would throw IllegalStateException,
        // at the cost that the transaction can be lost on restore.
        if (!activity.isFinishing()) {
            ((AppCompatActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.splash_ad_container, fragment)
                    .commitAllowingStateLoss();
        }

    }

}
