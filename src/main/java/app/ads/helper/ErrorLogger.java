/*
 * Writes a message to the Android error log under the tag AdError; a null message appears as
 * "null".
 */
package app.ads.helper;

import android.util.Log;

public class ErrorLogger {
    public static void logError(String msg) {
        Log.e("AdError", String.valueOf(msg));
    }
}
