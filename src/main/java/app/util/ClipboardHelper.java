package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.base.framework.core.callback.ResponseCallback;

/**
 * Clipboard access, and the hash key used for cached download names.
 */
public class ClipboardHelper {

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Puts text on the clipboard and toasts toastText. */
    public static void copy(Context context, String text, String toastText) {
        manager(context).setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show(toastText);
    }

    public static void copyText(Context context, String text, String toastText) {
        copy(context, text, toastText);
    }

    public static void copy(Activity activity, String text, boolean showToast) {
        manager(activity).setPrimaryClip(ClipData.newPlainText(null, text));
        if (showToast) {
            ToastUtils.show("复制成功");
        }
    }

    public static void clearClipboard(Activity activity) {
        manager(activity).setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /** Delivers the primary clip's text; no text is an error (null). */
    public static void readClipboard(Activity activity, ResponseCallback<String> callback) {
        ClipData clip = manager(activity).getPrimaryClip();
        CharSequence text = (clip == null || clip.getItemCount() == 0) ? null : clip.getItemAt(0).getText();
        if (text == null) {
            callback.onErrorResponse(null);
        } else {
            callback.onSuccessResponse(text.toString());
        }
    }

    /** The MD5 of the text as 32 lowercase hex digits, safe as a file name. */
    public static String toHashKey(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }

    public static String digest(String text) {
        return toHashKey(text);
    }
}
