/*
 * Lazily created singleton caching the lottery config. Reads return the in-memory copy, or else
 * parse the JSON stored under key_probability_config through SpUtils; setConfig updates both
 * memory and storage.
 */
package app.base.probability.config;

import android.text.TextUtils;

import cn.lanlelin.probability.model.ProbabilityConfigDto;

import app.base.framework.core.global.AppContext;
import app.util.JsonUtils;
import app.util.SpUtils;

public class ProbabilityConfigHolder {

    public static ProbabilityConfigHolder instance;

    public ProbabilityConfigDto config;

    public static ProbabilityConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ProbabilityConfigHolder.class) {
                if (instance == null) {
                    instance = new ProbabilityConfigHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when no config is in memory or in storage.
     */
    public int getDrawCount() {
        ProbabilityConfigDto config = getConfig();
        if (config == null) {
            return 0;
        }
        return config.getDrawCount();
    }

    public ProbabilityConfigDto getConfig() {
        if (config != null) {
            return config;
        }
        String cached = SpUtils.getString("key_probability_config");
        // Nothing stored: null is returned and config stays null, so the next call reads storage
        // again.
        if (TextUtils.isEmpty(cached)) {
            return null;
        }
        // The parsed result is kept, so later calls skip SpUtils.
        config = JsonUtils.fromJson(cached, ProbabilityConfigDto.class, "getProbabilityConfig");
        return config;
    }

    public void setConfig(ProbabilityConfigDto config) {
        this.config = config;
        SpUtils.putString(AppContext.getContext(), "key_probability_config", JsonUtils.toJson(config, ProbabilityConfigDto.class));
    }
}
