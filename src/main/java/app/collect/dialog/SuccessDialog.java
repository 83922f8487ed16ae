/*
 * Full-screen success dialog that shows a content image loaded from a URL and a description, with
 * a next button and a close button. Next calls onConfirm and falls through to the close case, so
 * both buttons dismiss. loadContentImage and setDescText use views found in initViews and must be
 * called after it.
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

public class SuccessDialog extends BaseDialog {

    public ImageView contentImage;
    public TextView descText;

    public SuccessDialog(Activity context) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
    }

    @Override
    public void configureWindow(Window window) {
        // A transparent window background with MATCH_PARENT size lets the layout cover the whole
        // screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_close).setOnClickListener(this);
        contentImage = findViewById(R.id.iv_content);
        descText = findViewById(R.id.tv_desc);
        findViewById(R.id.tv_next).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_collectcard_success;
    }

    public void loadContentImage(String url) {
        // The URL goes unchanged to ImageLoader, together with the dialog's context and the
        // content ImageView.
        ImageLoader.loadImage(context, url, contentImage);
    }

    public void setDescText(CharSequence text) {
        descText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if (callback != null) {
                    callback.onConfirm();
                }
            // There is no break after tv_next, so the confirm callback is followed by dismiss.
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
