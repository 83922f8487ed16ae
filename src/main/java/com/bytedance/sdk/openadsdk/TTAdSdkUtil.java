/*
 * Loads and shows reward videos through the ad SDK's manager and reports the outcome to a
 * ResponseCallback. preloadVideo fills a single static slot; playAdVideo uses and empties that
 * slot if it holds an ad, else loads one for adId first. show reports success with adId only when
 * the reward was verified before the video closed, and an error with null otherwise or when
 * loading fails.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import app.base.framework.core.callback.ResponseCallback;

/**
 * The app's own reward-video wrapper, kept in the ad SDK's package: loads a reward video for an ad id,
 * shows it and reports the ad id once the reward is verified and the video closed.
 */
public class TTAdSdkUtil {

    /**
     * One cached ad shared by all callers; each playAdVideo that finds it empties it, so the next
     * call loads anew until preloadVideo runs again.
     */
    private static TTRewardVideoAd preloaded;

    public static void requestPermissionIfNecessary(Activity activity) {
        TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
    }

    public static void preloadVideo(Activity activity) {
        // Load errors are ignored here; the slot simply stays as it was.
        load(activity, "", new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                preloaded = ad;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static void playAdVideo(final Activity activity, final String adId, final ResponseCallback callback) {
        if (preloaded != null) {
            TTRewardVideoAd ad = preloaded;
            // Cleared before showing so the same ad is not shown twice.
            preloaded = null;
            show(activity, ad, adId, callback);
            return;
        }
        load(activity, adId, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onErrorResponse(null);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                show(activity, ad, adId, callback);
            }
        });
    }

    private static void load(Activity activity, String adId, TTAdNative.RewardVideoAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, listener);
    }

    @SuppressWarnings("unchecked")
    private static void show(Activity activity, TTRewardVideoAd ad, final String adId, final ResponseCallback callback) {
        // A one-element array lets the listener record the verify result and read it later in
        // onAdClose.
        final boolean[] verified = {false};
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                verified[0] = rewardVerify;
            }

            @Override
            public void onAdClose() {
                if (callback == null) {
                    return;
                }
                // A close without a verified reward, or before any verify call, reports an error
                // with null.
                if (verified[0]) {
                    callback.onSuccessResponse(adId);
                } else {
                    callback.onErrorResponse(null);
                }
            }
        });
        ad.showRewardVideoAd(activity);
    }
}
