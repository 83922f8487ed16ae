/*
 * Bottom-anchored, full-width share sheet that uses the default dialog theme. Its two share
 * entries report to the callback and close the sheet, and the cancel entry only closes it.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.lanlelin.adunion.R;

public class ShareDialog extends BaseDialog {
    public ShareDialog(@NonNull Activity context) {
        // This uses the theme-less BaseDialog constructor, and no ad is loaded; the layout comes
        // from getLayoutId during init.
        super(context);
    }

    @Override
    public void configureWindow(Window window) {
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height wraps the content, so the sheet takes only the space its layout needs at the
        // bottom of the screen.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置回属性
        window.setAttributes(layoutParams);
    }

    @Override
    public void initViews() {
        findViewById(cn.ixsatro.idolcommune.R.id.view_wechat_friend).setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.view_wechat_circle).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_share;
    }

    @Override
    public void onClick(View v) {
        // BaseDialog.onClick is empty, so this call adds nothing; the switch below decides the
        // action.
        super.onClick(v);
        // view_wechat_friend reports onWeChatClick and view_wechat_circle reports onQqClick.
        // tv_cancel only dismisses, with no callback.
        switch (v.getId()) {
            case cn.ixsatro.idolcommune.R.id.view_wechat_friend:
                // Each callback fires before dismiss, so it arrives ahead of onDismissed.
                if (callback != null) callback.onWeChatClick();
                dismiss();
                break;
            case cn.ixsatro.idolcommune.R.id.view_wechat_circle:
                if (callback != null) callback.onQqClick();
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
