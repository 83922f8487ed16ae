/*
 * Builds a signature by MD5-hashing the text packageName:ts and hex-encoding the 16-byte digest
 * into 32 lower-case characters.
 */
package app.base.framework.util;

import android.content.Context;

import java.security.MessageDigest;

/**
 * sign = lower-case hex MD5 of "packageName:ts" (ts in seconds).
 */
public class SignGenerator {

    public static String sign(Context context, long ts) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + ":" + ts).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives an empty string instead of an exception.
            return "";
        }
    }
}
