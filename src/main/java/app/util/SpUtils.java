/*
 * Reads and writes strings and ints in one private preferences file named app_sp. getString uses
 * AppContext's context, while the other methods use the context the caller passes.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.framework.core.global.AppContext;

/**
 * Key/value persistence in the app's SharedPreferences.
 */
public class SpUtils {

    private static final String NAME = "app_sp";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** null when absent. */
    public static String getString(String key) {
        return prefs(AppContext.getContext()).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
