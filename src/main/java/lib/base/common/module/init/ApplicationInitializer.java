/*
 * Calls the GlobalDataStore user and business-info getters and discards their results, relying
 * only on whatever loading those getters do.
 */
package lib.base.common.module.init;

import android.app.Application;

import app.ad.core.GlobalDataStore;

/**
 * 模块初始化：从本地恢复上次保存的用户与配置，页面一打开即可读到
 */
public class ApplicationInitializer {
    public static void init(Application application) {
        GlobalDataStore.getInstance().getUserDto();
        GlobalDataStore.getInstance().getBusinessGlobalInfo();
    }
}
