/*
 * Reads the build channel from the application's PACKER_CHANNEL meta-data entry.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 打包渠道：读取打包工具写入的 meta-data "PACKER_CHANNEL"，没有时返回 null
 */
public class ChannelHelper {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data, no such key, or when the package lookup
            // fails.
            return info.metaData == null ? null : info.metaData.getString("PACKER_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
