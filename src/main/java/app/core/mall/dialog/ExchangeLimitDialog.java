/*
 * Shows the exchange-limit dialog full screen through BaseDialog and loads an ad when an ad id is
 * given. The confirm button and the close icon both go to onClick. It calls onConfirm for confirm
 * and onCancel for any other view, then dismisses.
 */
package app.core.mall.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import app.dialog.BaseDialog;
import cn.ixsatro.idolcommune.R;

/**
 * 兑换受限弹窗：邀请好友可解除限制。确认回调 onConfirm，关闭回调 onCancel，均会关闭弹窗
 */
public class ExchangeLimitDialog extends BaseDialog {
    public ExchangeLimitDialog(Activity activity, String adId) {
        super(activity, R.style.dialog_40);
        // A null or empty ad id skips the ad load.
        if (!TextUtils.isEmpty(adId)) loadAd(adId);
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_limit;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click still dismisses the dialog.
        if (callback != null) {
            if (v.getId() == R.id.tv_confirm) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
        dismiss();
    }
}
