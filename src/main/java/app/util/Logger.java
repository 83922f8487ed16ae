package app.util;

import android.content.Context;
import android.util.Log;

import app.base.framework.core.global.AppContext;
import util.DebugLog;

/**
 * Debug logging on top of {@link DebugLog}: nothing is written unless the app runs in debug mode.
 */
public class Logger {

    private static final String TAG = "Logger";

    /** Logging follows the debug flag that AppContext holds. */
    public static void init(Context context) {
        DebugLog.enabled = AppContext.isDebug();
    }

    public static void log(String msg) {
        DebugLog.log(TAG, msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void verbose(String msg) {
        log(msg);
    }

    public static void print(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public static void error(Throwable t) {
        log(Log.getStackTraceString(t));
    }

    public static void e(Throwable t) {
        error(t);
    }

    public static void logActivityTag(String activityTag) {
        log("activity: " + activityTag);
    }

    public static void logEvent(String event, String tag) {
        log(tag + " " + event);
    }
}
