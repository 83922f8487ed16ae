/*
 * Yes/no dialog on the dialog_yn layout, centered at 88% of screen width. A confirm or cancel
 * click runs that button's optional action, then the shared ResultListener, then dismisses;
 * whether confirm dismisses depends on the cancelable field. Views are looked up in the
 * constructor, so the text setters work right after construction.
 */
package app.base.framework.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanlelin.quicklibrary.R;

import util.context.DisplayUtils;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {

    public Context context;

    public TextView cancelView;
    public TextView confirmView;
    public TextView titleView;
    public TextView contentView;

    /**
     * Only controls dismissal after confirm; cancel clicks always dismiss, and setDialogCancelable
     * does not touch this field.
     */
    public boolean cancelable = true;

    public ButtonAction confirmAction;
    public ResultListener resultListener;
    public ButtonAction cancelAction;

    /**
     * setContentView must come before setupViews, since the findViewById calls there need the
     * inflated layout.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setContentView(R.layout.dialog_yn);
        setCancelable(true);
        setupViews();
    }



    public final void setupViews() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int measuredWidth = DisplayUtils.getScreenWidth(context);
        // Truncated to int, e.g. a 1080 px wide screen gives 950 (from 950.4).
        params.width = (int) (measuredWidth * 0.88);
        getWindow().setAttributes(params);

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (confirmAction != null) {
                    confirmAction.onClick();
                }
                if (resultListener != null) {
                    resultListener.onConfirm();
                }
                if (cancelable) {
                    dismiss();
                }
            }
        });

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // cancelAction has no setter; it is assigned through the public field.
                if (cancelAction != null) {
                    cancelAction.onClick();
                }
                if (resultListener != null) {
                    resultListener.onCancel();
                }
                dismiss();
            }
        });

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * Shows only for an Activity that is not finishing; with any other kind of context nothing is
     * shown.
     */
    public void showIfActive() {
        if (context != null &&
                context instanceof Activity &&
                !((Activity) context).isFinishing()) {
            show();
        }
    }

    /**
     * Changes only the Dialog's own back-key cancelability.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }


    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }


    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setConfirmAction(ButtonAction action) {
        this.confirmAction = action;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Per-button hook, run before the ResultListener.
     */
    public interface ButtonAction {
        void onClick();
    }

    /**
     * Receives both outcomes in one object; onConfirm fires even when cancelable is false and the
     * dialog stays open.
     */
    public interface ResultListener {

        void onConfirm();

        void onCancel();

    }

}
