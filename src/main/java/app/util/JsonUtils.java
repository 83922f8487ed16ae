package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson in and out. Null fields are left out of the JSON.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object, Class<?> type) {
        return GSON.toJson(object, type);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }

    /** null when the text is empty or does not parse; tag names the caller in the log. */
    public static <T> T fromJson(String json, Class<T> type, String tag) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.log(tag + " fromJson failed: " + e);
            return null;
        }
    }

    /** The object's JSON fields as a map. */
    public static Map<String, Object> convert(Object object, Class<?> type) {
        return GSON.fromJson(toJson(object, type), new TypeToken<Map<String, Object>>() {}.getType());
    }
}
