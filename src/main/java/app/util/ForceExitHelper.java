package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * The force-exit state (set when a forced update is declined) and small app-level helpers.
 */
public class ForceExitHelper {

    private static boolean forceExit;

    public static boolean isForceExit() {
        return forceExit;
    }

    /** Services may start unless the app is being force-exited. */
    public static boolean canStart(Context context) {
        return !forceExit;
    }

    public static boolean isEnabled(Context context) {
        return canStart(context);
    }

    /** Marks the force-exit state and closes every activity of the task. */
    public static void exit(Activity activity) {
        forceExit = true;
        activity.finishAffinity();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A manifest meta-data value, or null when absent. */
    public static Object getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the url with whatever app handles its scheme. */
    public static void openUri(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
        }
    }

    public static void openExternalApp(Context context, String url) {
        openUri(context, url);
    }
}
