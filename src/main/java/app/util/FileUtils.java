package app.util;

import android.content.Context;

import java.io.File;

/**
 * App-private directories.
 */
public class FileUtils {

    /** The named directory in the app's external files (internal files when there is no external storage), created if missing. */
    public static String getDirectory(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
