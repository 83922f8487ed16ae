package app.modules.common.utils.general;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import app.base.framework.core.global.AppContext;
import app.util.SpUtils;

/**
 * Device data sent with requests. The device id is fixed for the install: ANDROID_ID, or a random
 * one where the system gives none, kept in SpUtils.
 */
public class DeviceInfo {

    private static final String KEY_DEVICE_ID = "key_device_id";

    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            Context context = AppContext.getContext();
            String id = SpUtils.getString(KEY_DEVICE_ID);
            if (TextUtils.isEmpty(id)) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "");
                }
                SpUtils.put(context, KEY_DEVICE_ID, id);
            }
            deviceId = id;
        }
        return deviceId;
    }

    /** The active network's type name (for example "WIFI", "MOBILE"), "" when offline. */
    public static String getAccessWay(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** The first non-loopback IPv4 address of the device, "" when there is none. */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface readable: no address
        }
        return "";
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** The wlan0 hardware address, "" when it can't be read. */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac != null) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // not readable
        }
        return "";
    }
}
