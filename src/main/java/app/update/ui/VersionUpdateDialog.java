/*
 * A full-screen dialog that shows the update description with cancel and confirm buttons and
 * forwards taps to the DialogCallback inherited from BaseDialog. VersionUpdateBusiness fills in
 * the texts and the forceUpdate flag after construction. On dismissal, the dialog posts an
 * UpgradeDialogDismissEvent carrying that flag to the default EventBus.
 */
package app.update.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lanlelin.adunion.R;
import cn.lanlelin.version_update.event.UpgradeDialogDismissEvent;

import app.dialog.BaseDialog;
import org.greenrobot.eventbus.EventBus;

public class VersionUpdateDialog extends BaseDialog {
    public TextView cancelView;
    public TextView confirmView;
    public TextView contentView;

    public boolean forceUpdate;


    public VersionUpdateDialog(@NonNull Activity activity) {
        // The style comes from the library's R class, while the layout and view ids come from the
        // app's own R class.
        super(activity, R.style.dialog_40);
    }

    @Override
    public void configureWindow(Window window) {
        // The window fills the screen, with a translucent black background and centered content.
        window.setBackgroundDrawableResource(R.color.translucent_60_black);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initViews() {
        // The text setters below dereference these three views, so they work only after initViews
        // has run.
        contentView = findViewById(cn.ixsatro.idolcommune.R.id.tv_version_update_content);
        cancelView = findViewById(cn.ixsatro.idolcommune.R.id.tv_version_update_cancel);
        confirmView = findViewById(cn.ixsatro.idolcommune.R.id.tv_version_update_confirm);

        // Lets a long version description scroll inside its text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Both buttons route to this dialog's onClick, which dispatches on the view id.
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_version_update;
    }

    @Override
    public void initData() {
    }

    public void setCancelText(CharSequence text) {
        cancelView.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        confirmView.setText(text);
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setForceUpdate(boolean forceUpdate) {
        // Kept only so the dismiss event can report it.
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; a tap on any other view does nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case cn.ixsatro.idolcommune.R.id.tv_version_update_cancel:
                // With a null callback the buttons do nothing and the dialog stays open, since
                // dismissing is left to the callback.
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case cn.ixsatro.idolcommune.R.id.tv_version_update_confirm:
                if (callback != null) {
                    callback.onConfirm();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The event is posted before the base dismissal handling and carries whether the update
        // was forced.
        EventBus.getDefault().post(new UpgradeDialogDismissEvent(forceUpdate));
        super.onDismiss(dialog);
    }
}
