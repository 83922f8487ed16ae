/*
 * A singleton map from ad slot code to a type string, filled by setSlotType. Each check compares
 * the stored type with one constant, so a code that was never set answers false to all three
 * checks.
 */
package app.ads.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位类型配置：广告位 code -> 类型
 */
public class AdConfig {
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_EXPRESS_BANNER = "express_banner";
    public static final String TYPE_FULL_VIDEO = "full_video";

    private static final AdConfig instance = new AdConfig();

    public final Map<String, String> slotTypes = new HashMap<>();

    public static AdConfig getInstance() {
        return instance;
    }

    public void setSlotType(String code, String type) {
        // A later call for the same code replaces its type.
        slotTypes.put(code, type);
    }

    public boolean isBannerAd(String code) {
        // Calling equals on the constant means a missing code, whose lookup gives null, yields
        // false.
        return TYPE_BANNER.equals(slotTypes.get(code));
    }

    public boolean isExpressBannerAd(String code) {
        return TYPE_EXPRESS_BANNER.equals(slotTypes.get(code));
    }

    public boolean isFullVideoSpecified(String code) {
        return TYPE_FULL_VIDEO.equals(slotTypes.get(code));
    }
}
