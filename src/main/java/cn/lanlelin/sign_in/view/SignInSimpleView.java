/*
 * Shows a seven-column grid of sign-in days with one operation button below it. refreshView reads
 * the config from SignInManager and sets the list and the button text and enabled state. Clicks on
 * the button and on reissuable cells go to the SignInCallback. It decides between normal and
 * double sign-in from that same config. Without a callback set, clicks do nothing beyond the
 * guest-mode refresh.
 */
package cn.lanlelin.sign_in.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.framework.core.global.AppContext;
import signin.dialog.SignInDialog;
import signin.store.SignInManager;
import app.dialog.BaseDialog;
import cn.lanlelin.sign_in.adapter.SignInSimpleAdapter;
import cn.lanlelin.sign_in.model.AppSignConfigDto;
import cn.lanlelin.sign_in.model.SignGiftDto;
import cn.lanlelin.sign_in.model.SignInConfigModel;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.widget.BaseAppView;

import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.List;

public class SignInSimpleView extends BaseAppView {

    /**
     * Receives the user's sign-in actions; the view itself performs none of them.
     */
    public interface SignInCallback {
        /**
         * 执行签到
         */
        void onSignIn(int dayIndex);

        /**
         * 双倍签到
         */
        void onDoubleSignIn(SignGiftDto signGift, int dayIndex);

        /**
         * 补签
         */
        void onReissue(AppSignConfigDto bean);
    }

    public TextView operationView;

    public SignInSimpleAdapter adapter;

    public SignInCallback signInCallback;

    public void setSignInCallback(SignInCallback signInCallback) {
        this.signInCallback = signInCallback;
    }

    public SignInSimpleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sign_in_simple;
    }

    /**
     * Creates the adapter on first use, so initView and refreshView share one instance and one
     * click listener.
     */
    private SignInSimpleAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SignInSimpleAdapter();
            adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<AppSignConfigDto>() {
                @Override
                public void onItemClick(View view, AppSignConfigDto data, int position) {
                    // Only unsigned days that allow reissue reach onReissue; taps on other cells
                    // are ignored.
                    if (data.hasSign() || !data.canReissue()) {
                        return;
                    }
                    if (signInCallback != null) {
                        signInCallback.onReissue(data);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * Does nothing until SignInManager holds a config.
     */
    @Override
    public void refreshView() {
        SignInConfigModel model = SignInManager.getInstance().getConfig();
        if (model == null) {
            return;
        }
        final List<AppSignConfigDto> signInDayList = model.getSignDayInfoList();
        getAdapter().getDataHolder().setDataList(signInDayList);
        final boolean hasSigned = model.hasSigned();
        final boolean hasDoubleSigned = model.hasDoubleSigned();
        // Cases: not signed gives the sign text, enabled. Signed but not doubled, with a gift and
        // a prize log id, gives the double text, enabled. The same without either gives the signed
        // text, disabled. Doubled gives the signed text, disabled.
        operationView.setEnabled(!hasSigned || !hasDoubleSigned);
        if (!hasSigned) {
            operationView.setText(R.string.sign_in_sign);
        } else if (!hasDoubleSigned) {
            if (model.getSignGift() != null && model.getPrizeLogId() != null) {
                operationView.setText(R.string.sign_in_sign_double);
            } else {
                operationView.setText(R.string.sign_in_has_signed);
                operationView.setEnabled(false);
            }
        } else {
            operationView.setText(R.string.sign_in_has_signed);
        }
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        operationView = findViewById(R.id.tv_operation);
        // Seven columns put one week of day cells on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(getAdapter());
        operationView.setOnClickListener(this);
        // Outside release mode, a long press opens the sign-in dialog. Its callback passes
        // data[0], cast to Integer, on as the day index.
        if (!AppContext.isReleaseMode()) {
            operationView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BaseDialog dialog = new SignInDialog(getActivity(), "tp025");
                    dialog.setCallback(new BaseDialog.DialogCallback() {
                        @Override
                        public void onDataLoaded(Object... data) {
                            if (signInCallback != null) {
                                signInCallback.onSignIn((Integer) data[0]);
                            }
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // A signed model sends a double request only when a prize log id exists. An unsigned model
        // sends a normal sign-in for today's index.
        if (v == operationView) {
            SignInConfigModel model = SignInManager.getInstance().getConfig();
            if (signInCallback != null && model != null) {
                if (model.hasSigned()) {
                    if (model.getPrizeLogId() != null) {
                        signInCallback.onDoubleSignIn(model.getSignGift(), model.getTodayIndex());
                    }
                } else {
                    signInCallback.onSignIn(model.getTodayIndex());
                }
            }
            // 游客模式，签到按钮点击完之后刷新数据
            if (AppContext.isGuestMode()) {
                // Rebinds the cells from the current list and config; it does not fetch new data.
                getAdapter().notifyDataSetChanged();
            }
        }
    }
}
