/*
 * Stores JSON strings under keys in the object_cache preferences and reads them back with Gson as
 * objects of the given type. put takes JSON that is already serialized, and get returns null when
 * the key is absent.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import app.base.framework.core.global.AppContext;

/**
 * 对象缓存：JSON 存在 SharedPreferences 中
 */
public class ObjectCache {
    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("object_cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, String json) {
        prefs().edit().putString(key, json).apply();
    }

    public static <T> T get(String key, Type type) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        // The stored JSON is parsed into the type the caller passes in.
        return new Gson().fromJson(json, type);
    }
}
