/*
 * download enqueues a system DownloadManager job into the app's external downloads folder. It then
 * registers a one-shot receiver that, when that id completes, opens the package installer through
 * a FileProvider URI. The other static helpers check, name, copy and measure files, and share no
 * state with the download.
 */
package app.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads an APK with the system DownloadManager and opens the installer when it is done; and
 * the small file helpers the download cache uses.
 */
public class ApkDownloader {

    public static void download(Context context, String url) {
        // The receiver keeps this context after the call returns, so the application context is
        // used to avoid holding a passed Activity.
        final Context app = context.getApplicationContext();
        // Named by the current millisecond count plus .apk, so two downloads started in the same
        // millisecond would share one name.
        final File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                System.currentTimeMillis() + ".apk");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id = manager.enqueue(request);
        // Registered on the app context and kept until its own download completes, since
        // completions of other downloads also reach it.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Completions of other downloads return here and leave the receiver registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered before the file check, so the receiver stops listening even when no
                // file arrived.
                app.unregisterReceiver(this);
                // Without the file there is nothing to install, so the installer is not opened.
                if (!file.exists()) {
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider" whose paths cover the external downloads folder; otherwise
                // getUriForFile throws IllegalArgumentException.
                install.setDataAndType(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive");
                // NEW_TASK is needed to start an activity from a non-activity context, and the
                // read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** false for a null or empty path. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The url's file extension without the dot, "" when it has none. */
    public static String getFileExtension(String url) {
        // The query and then the fragment are cut off first, so a dot inside them is not taken as
        // the extension.
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        // lastIndexOf gives -1 when there is no slash, so the +1 keeps the whole string.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // For example, "/a/app.v2.apk?x=1" becomes "app.v2.apk" and gives "apk", while "/a/readme"
        // has no dot and gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static void copyFile(String src, String dst) {
        // Both streams close on exit, and an existing dst is overwritten. An IOException is only
        // logged, not rethrown, so the caller gets no sign of failure.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    public static long getFileLength(File file) {
        // File.length() returns 0 for a file that does not exist, so a 0 here does not by itself
        // mean an empty file.
        return file.length();
    }
}
