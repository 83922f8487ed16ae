package util;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * An utility class that prints debug messages on demand. It only outputs its messages if enabled is true
 */
public final class DebugLog {

    /**
     * When <b>true</b>, messages are sent to the log.
     */
    public static boolean enabled ;

    /**
     * Writes the static flag, so creating any instance turns logging off for every caller.
     */
    public DebugLog() {
        enabled = false;
    }

    /**
     * Produces text such as "[onClick:42] message".
     */
    public static String formatMessage(StackTraceElement[] stackTrace, String message) {
        return "[" + getCallerMethodName(stackTrace) + ":" + getCallerLineNumber(stackTrace) + "] " + message;
    }

    /**
     * Get the caller's file name.
     * @param stackTrace is similar to new Throwable().getStackTrace()
     * @return Caller file name without the .java extension
     */
    public static String getCallerFileName(StackTraceElement[] stackTrace) {

        String fileName;

        // The trace is captured inside log(), so the first frame not from DebugLog belongs to
        // whoever called log() or logFormatted().
        for (StackTraceElement aStackTrace : stackTrace) {
            String tempFileName;
            if (!aStackTrace.getClassName().equals(DebugLog.class.getName())) {
                tempFileName = aStackTrace.getFileName();
                // If still a ".java" in the name, cut-off the extension.
                int tempIndex = tempFileName.indexOf(".java");
                if (tempIndex == -1) {
                    tempIndex = tempFileName.indexOf(".Java");
                }

                if (tempIndex == -1) {
                    fileName = tempFileName;
                } else {
                    fileName = tempFileName.substring(0, tempIndex);
                }
                return fileName;
            }
        }

        // Reached only when every frame is from DebugLog. It needs at least 3 frames.
        fileName = stackTrace[2].getFileName();

        // If still a ".java" in the name, cut-off the extension.
        int tempIndex = fileName.indexOf(".java");
        if (tempIndex == -1) {
            tempIndex = fileName.indexOf(".Java");
        }

        if (tempIndex != -1) {
            fileName = fileName.substring(0, tempIndex);
        }

        return fileName;
    }

    /**
     * Get the caller's line number.
     *
     * @param stackTrace is similar to new Throwable().getStackTrace()
     * @return Caller class line number
     */
    public static int getCallerLineNumber(StackTraceElement[] stackTrace) {
        for (StackTraceElement element : stackTrace) {

            if ( ! element.getClassName().equals(DebugLog.class.getName())) {
                return element.getLineNumber();
            }
        }
        // Reached only when every frame is from DebugLog. It needs at least 2 frames.
        return stackTrace[1].getLineNumber();
    }

    /**
     * Get the caller's method name.
     *
     * @param stackTrace is similar to new Throwable().getStackTrace()
     * @return Caller method name
     */
    public static String getCallerMethodName(StackTraceElement[] stackTrace) {
        for (StackTraceElement element : stackTrace) {

            if ( ! element.getClassName().equals(DebugLog.class.getName())) {
                return element.getMethodName();
            }
        }

        return stackTrace[1].getMethodName() ;
    }

    /**
     * Use this function to print debug messages. Nothing is logged
     * if enabled is false.
     * @param tag		Log tag to use. If tag is empty, this class generates one
     * @param message	The message you would like logged.
     */
    public static void log(String tag, String message) {

        // Checked first, so no stack trace is captured while logging is off.
        if(!enabled) {
            return;
        }

        // Captured here and shared, so the tag, method name and line number all describe the same
        // call.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace() ;
        Log.i((TextUtils.isEmpty(tag)) ? getCallerFileName(stackTrace) : tag, formatMessage(stackTrace, message));
    }

    /**
     * Log helper which formats strings
     *
     * @param tag Log tag to use. If tag is empty, this class generates one
     * @param format Message string including format specifiers
     * @param arg Arguments as specified by format
     */
    public static void logFormatted(String tag, String format, Object... arg) {

        // A null or empty format logs a single space. Without arguments the format is logged as
        // is, so '%' is not interpreted.
        if(TextUtils.isEmpty(format)) {
            format = " ";
        } else if(arg != null && arg.length > 0) {
            // Locale.US keeps numbers formatted the same on every device locale.
            format = String.format(Locale.US, format, arg);
        }
        log(tag, format);
    }
}
