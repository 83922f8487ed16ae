/*
 * Full-screen confirmation dialog with a title, an animated progress bar and three buttons.
 * Confirm reports onConfirm, while the close icon and the other button both report onCancel, and
 * every button then dismisses. A non-empty ad id loads a feed ad once construction has built the
 * views.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.lanlelin.adunion.R;

import app.ui.view.ViewAnimator;

public class ContinueCheerDialog extends BaseDialog {
    public TextView titleText;
    public ProgressBar progressBar;

    public ContinueCheerDialog(Activity activity, String adId) {
        super(activity, R.style.dialog_40);
        // This must come after super, because loadAd looks up the ad containers in the layout that
        // init set.
        if (!TextUtils.isEmpty(adId)) loadAd(adId);
    }

    @Override
    public void initData() {
        // progressBar is already set here because init calls initViews before initData.
        ViewAnimator.startScale(progressBar, 0.3f, 1f, 1f, 1f, 500L);
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.tv_title);
        progressBar = findViewById(cn.ixsatro.idolcommune.R.id.view_rating2);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.tv_other).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.iv_close).setOnClickListener(this);
    }

    /**
     * This is valid only after construction, since titleText is found during init.
     */
    public void setTitleText(CharSequence txt) {
        titleText.setText(txt);
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_continue_cheer_confirm;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.ixsatro.idolcommune.R.id.iv_close) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (callback != null) callback.onConfirm();
            dismiss();
        } else if (id == cn.ixsatro.idolcommune.R.id.tv_other) {
            if (callback != null) callback.onCancel();
            dismiss();
        }
    }
}
