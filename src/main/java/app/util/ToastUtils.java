/*
 * Shows a short toast through the application context, moving the call onto the main looper first
 * when it comes from another thread.
 */
package app.util;

import android.os.Looper;
import android.widget.Toast;

import app.base.framework.core.global.AppContext;

/**
 * A short toast with the application context, shown on the main thread.
 */
public class ToastUtils {

    public static void show(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call re-enters show, which checks the thread again before making the
            // toast.
            AppContext.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }
}
