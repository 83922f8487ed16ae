/*
 * Replaces the process-wide uncaught exception handler with one that reports the throwable as
 * fatal through CrashReporter and then passes it on to the handler that was installed before.
 * getInstance builds the single instance lazily, and the hook is installed by that first
 * construction.
 */
package app.ad.core;

import android.content.Context;

/**
 * 错误日志捕获处理
 */

public class CrashHandler {

    public static CrashHandler instance;

    public Context appContext;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        // The application context is kept so the handler does not hold an activity for the life of
        // the process.
        appContext = context.getApplicationContext();
        // Must be read before the replacement below; otherwise it would point at this handler and
        // the chain would loop.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Reports first, because the default handler that follows usually ends the
                // process.
                CrashHandler.this.reportException(throwable, true);

                // 继续执行系统默认的异常处理（如 Force Close）
                getDefaultHandler(CrashHandler.this).uncaughtException(thread, throwable);
            }
        });
    }

    public static Thread.UncaughtExceptionHandler getDefaultHandler(CrashHandler handler) {
        return handler.defaultHandler;
    }

    public static CrashHandler getInstance(Context context) {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    public final void reportException(Throwable throwable, boolean isFatal) {
        CrashReporter.report(appContext, throwable, isFatal);
    }
}
