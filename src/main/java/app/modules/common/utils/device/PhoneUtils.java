package app.modules.common.utils.device;

import android.content.Context;
import android.os.Build;

import app.modules.common.utils.general.DeviceInfo;

/**
 * Phone model and the device id set up at start.
 */
public class PhoneUtils {

    public static void initDeviceInfo(Context context) {
        DeviceInfo.getDeviceId();
    }

    public static String getPhoneType(Context context) {
        return Build.MODEL;
    }
}
