/*
 * Static application-wide state on top of ContextHolder. init or setApplication must run with the
 * Application before getString, getDrawable, getColor or any other method that uses getContext.
 * The class also keeps the channel, build time and debug flag, a lazily created main-looper
 * handler, and a login-expired listener. Several methods are other names for the same call:
 * isDebugMode equals isDebug, and isReleaseMode and isRelease are its negation. The formatting
 * variants all call getString with arguments.
 */
package app.base.framework.core.global;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.ad.core.GlobalDataStore;
import app.base.framework.core.handler.SafeHandler;
import util.context.ContextHolder;

/**
 * The application context, its resources, the main-thread handler and the build flags, all static.
 */
public class AppContext extends ContextHolder {

    public interface LoginExpiredListener {
        void onLoginExpired();
    }

    private static Application application;
    private static String channel;
    private static String buildTime;
    private static boolean debugMode;
    private static SafeHandler handler;
    private static LoginExpiredListener loginExpiredListener;

    public static void init(Application app) {
        setApplication(app);
    }

    public static void setApplication(Application app) {
        application = app;
        // Also hands the app to ContextHolder, from which the inherited getContext used below
        // reads it.
        ContextHolder.init(app);
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setBuildTime(String value) {
        buildTime = value;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebug() {
        return debugMode;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isRelease() {
        // debugMode starts false, so isRelease is true until setDebugMode(true) is called.
        return !isDebug();
    }

    public static boolean isReleaseMode() {
        return isRelease();
    }

    /** A user who has not bound WeChat is a guest (shown as "游客"). */
    public static boolean isGuestMode() {
        // Guest status is read from GlobalDataStore on every call, so it follows the current user
        // data.
        return !GlobalDataStore.getInstance().hasBindWeChat();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        // Fills the string's format placeholders with args.
        return getContext().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String getStringWithArg(int resId, Object arg) {
        return formatString(resId, arg);
    }

    public static Drawable getDrawable(int resId) {
        // ContextCompat resolves the drawable with the context's theme on every API level.
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /** One handler on the main looper. */
    public static synchronized Handler getHandler() {
        // Synchronized lazy creation, so every caller gets the same SafeHandler bound to the main
        // looper.
        if (handler == null) {
            handler = new SafeHandler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Handler getMainHandler() {
        return getHandler();
    }

    public static void setLoginExpiredListener(LoginExpiredListener listener) {
        loginExpiredListener = listener;
    }

    /** Called by the HTTP layer when the server reports an expired login. */
    public static LoginExpiredListener getLoginExpiredListener() {
        // Returns null until setLoginExpiredListener has been called, so callers must check for
        // null.
        return loginExpiredListener;
    }
}
