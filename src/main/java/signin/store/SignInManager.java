/*
 * Keeps the sign-in config for the whole process, cached in memory and backed by a JSON string in
 * shared preferences under one key. getConfig parses the stored JSON on first use and keeps the
 * model; setConfig updates both the field and the stored copy. The other getters read through
 * getConfig and return defaults when nothing is stored.
 */
package signin.store;

import android.text.TextUtils;

import cn.lanlelin.sign_in.model.SignGiftDto;
import cn.lanlelin.sign_in.model.SignInConfigModel;

import app.base.framework.core.global.AppContext;
import app.util.JsonUtils;
import app.util.SpUtils;

public class SignInManager {

    public static SignInManager instance;

    public SignInConfigModel config;

    public static SignInManager getInstance() {
        if (instance == null) {
            synchronized (SignInManager.class) {
                if (instance == null) {
                    instance = new SignInManager();
                }
            }
        }
        return instance;
    }

    /**
     * Once a config is cached it is returned without reading storage again. If the parsed result
     * is null, config stays null, so the next call reads storage again.
     */
    public SignInConfigModel getConfig() {
        if (config != null) {
            return config;
        }
        String configJsonStr = SpUtils.getString("key_sign_in_config");
        if (TextUtils.isEmpty(configJsonStr)) {
            return null;
        }
        config = JsonUtils.fromJson(configJsonStr, SignInConfigModel.class, "getSignInConfig");
        return config;
    }

    public int getTodayIndex() {
        SignInConfigModel signInConfig = getConfig();
        if (signInConfig == null) {
            // Defaults to day index 1 when no config exists.
            return 1;
        }
        return signInConfig.getTodayIndex();
    }

    public SignGiftDto getSignGift() {
        SignInConfigModel signInConfig = getConfig();
        if (signInConfig == null) {
            return null;
        }
        return signInConfig.getSignGift();
    }

    public boolean hasSigned() {
        SignInConfigModel signInConfig = getConfig();
        if (signInConfig != null) {
            return signInConfig.hasSigned();
        }
        return false;
    }

    public void setConfig(SignInConfigModel config) {
        this.config = config;
        // The model is stored as JSON so getConfig can rebuild it after the in-memory instance is
        // gone.
        SpUtils.putString(AppContext.getContext(), "key_sign_in_config", JsonUtils.toJson(config, SignInConfigModel.class));
    }
}
