/*
 * Adapts the base PermissionDialog to a three-callback listener and shows the location-permission
 * explanation layout.
 */
package base.widget.dialog;

import android.app.Activity;

import app.base.ui.dialog.PermissionDialog;
import cn.ixsatro.idolcommune.R;

/**
 * 定位权限说明弹窗（看视频前）。"同意并继续"进入定位授权（onLater），"暂不"直接播放（onCancel）。
 */
public class PermissionTipDialog extends PermissionDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();

        void onLater();
    }

    /**
     * The layout is fixed, so callers only supply the activity.
     */
    public PermissionTipDialog(Activity activity) {
        super(activity, R.layout.dialog_explain_permission_location);
    }

    public void setListener(final Listener tipListener) {
        // Replaces the base listener. Confirm and cancel pass straight through, and the base
        // dialog's onAlwaysDeny is reported as onLater.
        setListener(new PermissionDialogListener() {
            @Override
            public void onConfirm() {
                tipListener.onConfirm();
            }

            @Override
            public void onCancel() {
                tipListener.onCancel();
            }

            @Override
            public void onAlwaysDeny() {
                tipListener.onLater();
            }
        });
    }
}
