/*
 * Keeps one process-wide ProgressDialog in a static field. The show methods create it with a
 * custom layout and text, and the dismiss methods close it and clear the field, either at once or
 * by posting to a Handler. During a forced exit, the posting variants close it immediately
 * instead. A SafeHandler is posted to through postIfActive, so nothing is queued once it is
 * released.
 */
package app.base.framework.core.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import cn.lanlelin.quicklibrary.R;

import app.base.framework.core.handler.SafeHandler;
import app.base.framework.core.global.AppContext;
import app.util.ForceExitHelper;
import app.util.Logger;

public class LoadingDialogs {

    /**
     * Null means no dialog is tracked; set only by showLoadingWithText and cleared by every
     * dismiss path.
     */
    public static ProgressDialog progressDialog;

    public static void dismiss() {
        dismissProgress();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            // dismiss can throw IllegalArgumentException when the window is no longer attached;
            // the field is cleared regardless, so the next show starts fresh.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.error(e);
            }
        }
        progressDialog = null;
    }

    public static void dismissOnUi() {
        if (ForceExitHelper.isForceExit()) {
            // 强制退出状态下直接关闭，不经过Handler
            dismissProgress();
        } else {
            // Uses the app-wide Handler from AppContext; if none is set, the dialog is left open.
            Handler handler = AppContext.getHandler();
            if (handler == null) {
                return;
            }

            if (handler instanceof SafeHandler) {
                ((SafeHandler) handler).postIfActive(new Runnable() {

                    @Override
                    public void run() {
                        LoadingDialogs.dismiss();
                    }
                });
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        LoadingDialogs.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 在页面上需要处理这个对话框的{@link Handler}上调用dismiss
     * @param handler handler
     */
    public static void dismissWithHandler(Handler handler) {
        if (ForceExitHelper.isForceExit()) {
            // 强制退出状态下直接关闭，不经过Handler
            dismissProgress();
        } else {
            if (handler == null) {
                return;
            }

            if (handler instanceof SafeHandler) {
                ((SafeHandler) handler).postIfActive(new Runnable() {

                    @Override
                    public void run() {
                        LoadingDialogs.dismiss();
                    }
                });
            } else {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        LoadingDialogs.dismiss();
                    }
                });
            }
        }
    }

	public static TextView showLoading(Context context, boolean cancelable) {
        return showLoadingWithText(context, cancelable, context.getString(R.string.requesting));
	}

    public static TextView showLoadingWithText(Context context, boolean cancelable, String loadingText) {
        // Only Activity contexts are checked; a finishing Activity gets null back and no dialog.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        try {
            // Outside a forced exit this returns at once because the handler is null, so an
            // existing dialog stays, the null check below skips creating another, and null is
            // returned.
            dismissWithHandler(null);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context, R.style.DialogPrgressLoading);
                progressDialog.show();
                progressDialog.setContentView(R.layout.dialog_loading);
                progressDialog.setCancelable(cancelable);
                // processhint comes from dialog_loading, so this lookup depends on the
                // setContentView above; callers can change the returned view's text later.
                TextView tvProcessHint = progressDialog.findViewById(R.id.processhint);
                tvProcessHint.setText(loadingText);
                return tvProcessHint;
            }
        } catch (Exception e) {
            // Any failure drops the half-built dialog and clears the field, so a later call can
            // try again; null is returned.
            Logger.error(e);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        return null;
    }

}
