/*
 * Guards third-party SDK setup with two one-way flags. preInitUmeng only sets its flag and logs.
 * initAllSdks runs once per process: it starts KsSdkInitializer and registers WeChatShare, both on
 * the application context.
 */
package app.init;

import android.content.Context;

import app.ad.core.WeChatShare;
import app.ads.helper.KsSdkInitializer;
import app.util.Logger;

/**
 * 第三方 SDK 初始化
 */
public class SdkInitializer {
    public static boolean umengPreInited;
    public static boolean sdksInited;

    /**
     * 统计预初始化，隐私同意前即可进行（不采集数据）
     */
    public static void preInitUmeng(Context context) {
        umengPreInited = true;
        Logger.info("umeng preInit");
    }

    /**
     * 同意隐私政策后初始化全部 SDK
     */
    public static void initAllSdks(Context context) {
        if (sdksInited) {
            return;
        }
        // The flag is set before the SDK calls, so a repeated call returns at once even if one of
        // those calls throws.
        sdksInited = true;
        KsSdkInitializer.init(context.getApplicationContext());
        WeChatShare.getInstance().register(context.getApplicationContext());
    }
}
