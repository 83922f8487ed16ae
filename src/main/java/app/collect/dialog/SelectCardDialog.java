/*
 * Full-screen dialog that shows a selectable Collect9CardView, filled from a
 * ParticipationActivityInfoVo, and lets the user confirm one card. Confirming without a selection
 * shows a toast and keeps the dialog open. With a selection, it passes the selected position to
 * the callback's onLoadFailed and then dismisses.
 */
package app.collect.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;
import cn.lanlelin.collect.cards.ui.widget.Collect9CardView;

import app.dialog.BaseDialog;
import app.util.ToastUtils;

public class SelectCardDialog extends BaseDialog {

    public TextView confirmButton;
    public Collect9CardView cardView;

    public SelectCardDialog(Activity context) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
    }

    @Override
    public void configureWindow(Window window) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);

        cardView = findViewById(R.id.collect9CardView);
        // Enabling clicks lets the user pick a card, which getSelectPosition later reports.
        cardView.setClickAble(true);

        confirmButton = findViewById(R.id.tv_yellow);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_collectcards;
    }

    /**
     * cardView is assigned in initViews, so this must be called after initViews has run.
     */
    public void setActivityInfo(ParticipationActivityInfoVo vo) {
        cardView.setDatas(vo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_yellow:
                // A negative position means no card is selected yet; returning here leaves the
                // dialog showing.
                if (cardView.getSelectPosition() < 0) {
                    ToastUtils.showToast("请先选择卡片哦");
                    return;
                }
                if (callback != null) {
                    // At this point the position is zero or greater, and it is handed to
                    // onLoadFailed as its argument.
                    callback.onLoadFailed(cardView.getSelectPosition());
                }
                dismiss();

                break;
        }
    }
}
