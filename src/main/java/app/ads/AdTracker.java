/*
 * Turns ad events into single text lines and records them through AdLogger. trackEventDetailed
 * also converts the aggregator's network number into a local platform id and name.
 */
package app.ads;

import android.app.Activity;

import app.ads.helper.AdLogger;

/**
 * 广告事件统计。event: 3 展示，4 点击，6 加载成功，7 加载失败；platform: 1 穿山甲，6 聚合，7 快手，8 TopOn；adType: 1 开屏，6 插屏。
 */
public class AdTracker {

    public static void trackEvent(Activity activity, String adId, int platform, int adType, String placementId,
                                  int event, Object extra, String msg, Object data) {
        // The msg part is appended only when msg is non-null.
        AdLogger.record("ad event " + event + " platform " + platform + " type " + adType + " id " + adId
                + " placement " + placementId + (msg == null ? "" : " msg " + msg));
    }

    public static void trackEventDetailed(Activity activity, String adId, int platform, String networkId, Integer platformId,
                                          int adType, String placementId, int event, Object extra, Object msg, Object data) {
        // A null platformId is treated as 0, which maps to "其他(0)".
        AdLogger.record("ad event " + event + " platform " + platform + "/" + toPlatformName(platformId == null ? 0 : platformId)
                + " network " + networkId + " type " + adType + " id " + adId + " placement " + placementId);
    }

    public static void trackSplashEvent(Activity activity, String adId, int platform, int adType, String placementId,
                                        int event, Object extra, Object msg) {
        // A non-null msg is turned into text with String.valueOf, and data is passed as null.
        trackEvent(activity, adId, platform, adType, placementId, event, extra, msg == null ? null : String.valueOf(msg), null);
    }

    /**
     * 聚合平台编号转为本地平台编号（1 穿山甲，2 广点通，7 快手），其他返回原值
     */
    public static Integer toPlatformId(int networkFirmId) {
        // For example, 15 becomes 1, 8 becomes 2 and 28 becomes 7. Any other number, such as 3,
        // comes back unchanged.
        switch (networkFirmId) {
            case 8:
                return 2;
            case 15:
                return 1;
            case 28:
                return 7;
            default:
                return networkFirmId;
        }
    }

    public static String toPlatformName(int networkFirmId) {
        // toPlatformId never returns null, so unboxing in this switch is safe. For example, 28
        // maps to 7 and gives "快手", while 40 gives "其他(40)".
        switch (toPlatformId(networkFirmId)) {
            case 1:
                return "穿山甲";
            case 2:
                return "广点通";
            case 7:
                return "快手";
            default:
                return "其他(" + networkFirmId + ")";
        }
    }
}
