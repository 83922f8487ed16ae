/*
 * Keeps one process-wide cheer-tab switch: the first call asks GlobalDataStore, and later calls
 * return that cached answer even if the stored setting changes.
 */
package lib.app.main.core;

import android.content.Context;

import app.ad.core.GlobalDataStore;

/**
 * 功能开关。应援页是否显示由审核配置决定；同一进程内第一次的结果保持不变，底部栏与页面列表才一致。
 */
public class FeatureConfig {
    private static final FeatureConfig instance = new FeatureConfig();

    public Boolean cheerTabEnabled;

    public static FeatureConfig getInstance() {
        return instance;
    }

    public boolean isCheerTabEnabled(Context context) {
        if (cheerTabEnabled == null) {
            cheerTabEnabled = GlobalDataStore.getInstance().isCheerShow(context);
        }
        return cheerTabEnabled;
    }
}
