/*
 * Reports a throwable only to the Android error log under the tag CrashReporter, prefixed with
 * "fatal: " when isFatal is true.
 */
package app.ad.core;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃上报
 */
public class CrashReporter {
    public static void report(Context context, Throwable throwable, boolean isFatal) {
        Log.e("CrashReporter", (isFatal ? "fatal: " : "") + throwable, throwable);
    }
}
