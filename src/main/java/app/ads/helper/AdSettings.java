/*
 * Mutable static ad settings: app ids and splash slot ids per platform, switches, and a close
 * listener. Strings start empty; only localAdSwitch and adEnabled start true.
 */
package app.ads.helper;

import app.lib.ads.sdk.listener.AdCloseListener;

/**
 * 广告开关与各平台的应用 id、广告位 id
 */
public class AdSettings {
    public static String accountCode = "";
    public static String appId = "";
    public static String appName = "";
    public static String ylhAppId = "";
    public static String ylhSplashAdId = "";
    public static String ttAdAppId = "";
    public static String ttSplashAdId = "";
    public static boolean isForeground;
    public static boolean localAdSwitch = true;
    public static boolean adEnabled = true;
    public static boolean bestEnabled;
    public static boolean preloadEnabled;
    public static AdCloseListener closeListener;
}
