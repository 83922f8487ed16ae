/*
 * Shows a non-cancellable explanation dialog with a message text and two buttons. Each button
 * first dismisses the dialog and then notifies the PermissionDialogListener if one is set; with no
 * listener the dialog just closes.
 */
package app.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

/**
 * 权限说明弹窗。"同意并继续"进入系统授权（onAlwaysDeny），"暂不"跳过（onCancel）。
 */
public class PermissionDialog extends Dialog {
    public interface PermissionDialogListener {
        void onConfirm();

        void onCancel();

        void onAlwaysDeny();
    }

    public PermissionDialogListener listener;
    public TextView messageView;

    public PermissionDialog(Activity activity) {
        // A custom layout passed to the other constructor must hold tv_permission_message,
        // tv_permission_confirm and tv_permission_cancel. If either button id is missing,
        // findViewById returns null and the constructor throws.
        this(activity, R.layout.dialog_explain_permission);
    }

    public PermissionDialog(Activity activity, int layoutId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // Back and outside taps do not close it, so only the two buttons end the dialog.
        setCancelable(false);
        messageView = findViewById(R.id.tv_permission_message);
        findViewById(R.id.tv_permission_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onAlwaysDeny();
                }
            }
        });
        findViewById(R.id.tv_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Writes into the view found in the constructor; with no tv_permission_message in the layout,
     * messageView is null.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(PermissionDialogListener listener) {
        this.listener = listener;
    }
}
