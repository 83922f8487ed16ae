/*
 * Full-screen confirmation dialog with three buttons. Confirm reports onConfirm, the close icon
 * and the other button both report onCancel, and each button then dismisses. A non-empty ad id
 * loads a feed ad after construction.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.lanlelin.adunion.R;

public class NeverCheerDialog extends BaseDialog {
    public NeverCheerDialog(Activity activity, String adId) {
        super(activity, R.style.dialog_40);
        // This is placed after super because loadAd needs the layout containers that init has
        // already set up.
        if (!TextUtils.isEmpty(adId)) loadAd(adId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.tv_other).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_never_cheer_confirm;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch reports to the callback before dismiss, so onCancel or onConfirm arrives
        // ahead of onDismissed.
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
