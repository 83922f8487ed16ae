/*
 * Full-screen box dialog with a next button and a close button. When given a non-empty placement
 * id, it starts loading an ad through BaseDialog's loadAd as soon as it is constructed; an empty
 * or null id skips the ad.
 */
package app.collect.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import cn.ixsatro.idolcommune.R;

import app.dialog.BaseDialog;

/**
 * @用途: 集卡宝箱类型
 */
public class GifBoxDialog extends BaseDialog {

    public GifBoxDialog(Activity context, String adPlacementId) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
        if (!TextUtils.isEmpty(adPlacementId)) {
            loadAd(adPlacementId);
        }
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_next).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gifbox_collectcard;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                if (callback != null) {
                    callback.onConfirm();
                }
            // There is no break after iv_next, so the confirm callback fires and execution then
            // falls into this case; both buttons end by dismissing.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
