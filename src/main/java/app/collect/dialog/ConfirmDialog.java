/*
 * Shows a non-cancelable, full-window confirmation dialog with a title text, a title image, a
 * content image and two buttons, and reports the control pressed through the callback inherited
 * from BaseDialog. The public setters and loadContentImage write to views that initViews looks up,
 * so they must be called after initViews has run or they throw NullPointerException. Every handled
 * click dismisses the dialog, whether or not a callback is set.
 */
package app.collect.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;

import app.ad.core.ImageLoader;
import app.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    public TextView titleView;
    public ImageView titleImage;
    public ImageView contentImage;
    public TextView blueButton;
    public TextView yellowButton;

    public ConfirmDialog(Activity context) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
        // With cancel disabled, the back key does not close the dialog; the close icon and the two
        // buttons are the exits handled here.
        setCancelable(false);
    }

    @Override
    public void configureWindow(Window window) {
        // A transparent window background with MATCH_PARENT size leaves all drawing to the layout,
        // which then fills the whole window.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void initViews() {
        // This id comes from cn.lanlelin.adunion's R, not the app's R, so the layout must contain that
        // id.
        titleView = findViewById(cn.lanlelin.adunion.R.id.tv_title);
        findViewById(R.id.iv_close).setOnClickListener(this);
        titleImage = findViewById(R.id.iv_title);
        contentImage = findViewById(R.id.iv_content);
        blueButton = findViewById(R.id.tv_blue);
        yellowButton = findViewById(R.id.tv_yellow);
        blueButton.setOnClickListener(this);
        yellowButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm2_collectcard;
    }

    public void loadContentImage(String url) {
        ImageLoader.loadImage(context, url, contentImage);
    }

    /**
     * GONE removes the blue button from the layout entirely, so only the yellow path that calls
     * onConfirm remains.
     */
    public void showYellowButtonOnly() {
        yellowButton.setVisibility(View.VISIBLE);
        blueButton.setVisibility(View.GONE);
    }

    public void setTitleImage(int res) {
        titleImage.setImageResource(res);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
    public void setYellowText(CharSequence txt) {
        yellowButton.setText(txt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_blue:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_yellow:
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
            // The close icon is reported as onDataLoaded with the string "close", which keeps it
            // apart from the blue button's onCancel.
            case R.id.iv_close:
                if (callback != null) {
                    callback.onDataLoaded("close");
                }
                dismiss();
                break;
        }
    }
}
