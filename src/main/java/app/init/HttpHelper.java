/*
 * Keeps the application context for the network layer and, on app start, asks LaunchHelper for the
 * global info and then the ad channel; appContext stays null until initNetwork runs.
 */
package app.init;

import android.content.Context;

import app.ad.core.LaunchHelper;

/**
 * 网络层初始化与启动时的公共数据拉取
 */
public class HttpHelper {
    /**
     * 用户信息已拉取过一次（未绑定手机的用户）
     */
    public static boolean initialized;

    public static Context appContext;

    public static void initNetwork(Context context) {
        // The application context is stored rather than the one passed in, so a static field never
        // holds a short-lived Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 同意隐私政策后：拉取公共配置、业务配置与审核配置（是否显示应援页）
     */
    public static void onAppStart(Context context) {
        LaunchHelper.fetchGlobalInfo(context);
        LaunchHelper.fetchAdChannel(context);
    }
}
