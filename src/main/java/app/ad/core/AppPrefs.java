/*
 * Static getters and setters over one private SharedPreferences file named app_prefs, opened
 * through the application context on every call. Writes go through apply(), which updates the
 * in-memory values at once and writes to disk in the background. Unset values read as false, "",
 * null or 0 depending on the getter. The permission-dialog methods cooperate:
 * setLastPermissionShow stores a timestamp that shouldShowPermissionDialog later compares with the
 * current time.
 */
package app.ad.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.framework.core.global.AppContext;

/**
 * 应用偏好设置：登录状态、账号编码，以及按键保存的字符串值（如缓存图片路径）。
 */
public class AppPrefs {
    private static final String NAME = "app_prefs";
    private static final String KEY_LOGINED = "key_logined";
    private static final String KEY_ACCOUNT_CODE = "key_account_code";
    /**
     * Prepended to the caller's key, so key "avatar" is stored as "key_phone_avatar".
     */
    private static final String KEY_PHONE_PREFIX = "key_phone_";

    private static SharedPreferences prefs(Context context) {
        // Using the application context means an activity passed in is never kept. The framework
        // returns the same SharedPreferences instance for the same name.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setLogined(Context context, boolean logined) {
        prefs(context).edit().putBoolean(KEY_LOGINED, logined).apply();
    }

    public static boolean isLogined(Context context) {
        return prefs(context).getBoolean(KEY_LOGINED, false);
    }

    public static void setAccountCode(Context context, String accountCode) {
        prefs(context).edit().putString(KEY_ACCOUNT_CODE, accountCode).apply();
    }

    public static String getAccountCode(Context context) {
        // Returns an empty string, not null, when no account code was ever saved.
        return prefs(context).getString(KEY_ACCOUNT_CODE, "");
    }

    public static void setPhoneKeyedValue(Context context, String key, String value) {
        prefs(context).edit().putString(KEY_PHONE_PREFIX + key, value).apply();
    }

    public static String getPhoneKeyedValue(Context context, String key) {
        // Returns null when the key was never set, which tells an unset value apart from a stored
        // empty string.
        return prefs(context).getString(KEY_PHONE_PREFIX + key, null);
    }

    public static void setLeaveAppTime(Context context, long time) {
        prefs(context).edit().putLong("key_leave_app_time", time).apply();
    }

    public static long getLeaveAppTime(Context context) {
        // Returns 0 when no leave time has been recorded.
        return prefs(context).getLong("key_leave_app_time", 0L);
    }

    public static boolean isLocationPermissionShowed(Context context) {
        return prefs(context).getBoolean("key_location_permission_showed", false);
    }

    public static void setLocationPermissionShowed(Context context, boolean showed) {
        prefs(context).edit().putBoolean("key_location_permission_showed", showed).apply();
    }

    public static boolean isPhoneStorageShowed(Context context) {
        return prefs(context).getBoolean("key_phone_storage_showed", false);
    }

    public static void setPhoneStorageShowed(Context context, boolean showed) {
        prefs(context).edit().putBoolean("key_phone_storage_showed", showed).apply();
    }

    public static int getPermissionTimes(Context context) {
        return prefs(context).getInt("key_permission_times", 0);
    }

    public static void incrementPermissionTimes(Context context) {
        // Reads the current count (0 if unset) and stores that count plus one, so 2 becomes 3.
        prefs(context).edit().putInt("key_permission_times", getPermissionTimes(context) + 1).apply();
    }

    public static void setLastPermissionShow(Context context) {
        // Stores the current wall-clock time, which shouldShowPermissionDialog compares against.
        prefs(context).edit().putLong("key_last_permission_show", System.currentTimeMillis()).apply();
    }

    /**
     * 权限说明距上次展示满48小时才再次展示
     */
    public static boolean shouldShowPermissionDialog(Context context) {
        // When nothing was ever stored, the value is 0, so the difference equals the current time
        // and the first check returns true.
        long last = prefs(context).getLong("key_last_permission_show", 0L);
        // 48L forces long arithmetic: 48 × 60 × 60 × 1000 = 172,800,000 ms. A dialog last shown 47
        // hours ago gives false; one shown 49 hours ago gives true.
        return System.currentTimeMillis() - last >= 48L * 60 * 60 * 1000;
    }

    public static void setAdIgnoreSwitch(boolean enabled) {
        // Uses the global AppContext instead of a passed context. No getter for this key appears
        // in this class.
        prefs(AppContext.getContext()).edit().putBoolean("key_ad_ignore_switch", enabled).apply();
    }
}
