/*
 * Shows a full-screen daily sign-in dialog whose day list and buttons follow the sign-in config
 * cached in SignInManager. initViews binds the close and sign buttons, attaches the day adapter
 * and sets the operation button's state, and initData fills that same adapter from the config. A
 * click on the operation or normal sign button goes through handleSignAction, which either
 * requests today's sign-in or claims the doubled gift, and every click then dismisses the dialog.
 * Network results come back through callbacks that open follow-up dialogs on the owner activity
 * rather than on this dialog.
 */
package signin.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.adunion.R;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.sign_in.adapter.SignInDayAdapter;
import cn.lanlelin.sign_in.model.AppSignConfigDto;
import cn.lanlelin.sign_in.model.SignGiftDto;
import cn.lanlelin.sign_in.model.SignInConfigModel;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;

import app.base.framework.core.callback.ResponseCallback;
import app.signin.SignInHelper;
import signin.store.SignInManager;
import app.ad.core.AppDataManager;
import app.dialog.BaseDialog;

import java.util.List;

public class SignInDialog extends BaseDialog {

    public SignInDayAdapter dayAdapter;
    public TextView         signButton;
    public TextView         signLineButton;

    public SignInDialog(@NonNull Activity ownerActivity, String adId) {
        super(ownerActivity, R.style.dialog_40);
        // A null or empty ad id skips the ad load, so the dialog can be shown without one.
        if (!TextUtils.isEmpty(adId)) {
            loadAd(adId);
        }
    }

    @Override
    public void initData() {

        SignInConfigModel signInConfig = SignInManager.getInstance().getConfig();
        // With no config in memory or storage, the day list is left unset.
        if (signInConfig == null) {
            return;
        }

        List<AppSignConfigDto> signDayList = signInConfig.getSignDayInfoList();
        // getDayAdapter creates the adapter if initViews has not yet done so, so both methods
        // share one instance whatever order they run in.
        getDayAdapter().getDataHolder().setDataList(signDayList);
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_sign_in;
    }

    @Override
    public void initViews() {

        findViewById(cn.ixsatro.idolcommune.R.id.iv_close).setOnClickListener(this);
        signButton = findViewById(cn.ixsatro.idolcommune.R.id.tv_normal_signin);
        signLineButton = findViewById(cn.ixsatro.idolcommune.R.id.tv_normal_signin_line);
        // Only the normal sign button and the close icon get listeners here; the operation button
        // gets its listener in refreshButtons.
        signButton.setOnClickListener(this);

        initRecyclerView();
        // Must follow the findViewById calls above, because refreshButtons changes the visibility
        // of signButton and signLineButton.
        refreshButtons();
    }

    /**
     * Sets the operation button from two config flags. Not signed shows the sign text. Signed but
     * not doubled shows the double text only when both a gift and a prize log id exist; otherwise
     * it shows the already-signed text, disabled. Both flags set shows the already-signed text,
     * disabled. Every branch hides the normal sign button and its line. With no config the button
     * keeps its layout state but still gets the click listener.
     */
    public final void refreshButtons() {

        TextView operationButton = findViewById(cn.ixsatro.idolcommune.R.id.tv_operation);
        SignInConfigModel signInConfig = SignInManager.getInstance().getConfig();
        if (signInConfig != null) {
            boolean hasSigned = signInConfig.hasSigned();
            boolean hasDoubleSigned = signInConfig.hasDoubleSigned();
            // The button is enabled unless both flags are true. For example, signed=true and
            // doubled=false gives enabled, though the branch below may still disable it.
            operationButton.setEnabled(!hasSigned || !hasDoubleSigned);
            if (!hasSigned) {
                operationButton.setText(cn.ixsatro.idolcommune.R.string.sign_in_sign);
                signButton.setVisibility(View.INVISIBLE);
                signLineButton.setVisibility(View.INVISIBLE);
            } else if (!hasDoubleSigned) {
                SignGiftDto signGiftDto = signInConfig.getSignGift();
                Integer prizeLogId = signInConfig.getPrizeLogId();
                if (signGiftDto == null || prizeLogId == null) {
                    operationButton.setText(cn.ixsatro.idolcommune.R.string.sign_in_has_signed);
                    operationButton.setEnabled(false);
                } else {
                    operationButton.setText(cn.ixsatro.idolcommune.R.string.sign_in_sign_double);
                }
                signButton.setVisibility(View.INVISIBLE);
                signLineButton.setVisibility(View.INVISIBLE);
            } else {
                operationButton.setText(cn.ixsatro.idolcommune.R.string.sign_in_has_signed);
                signButton.setVisibility(View.INVISIBLE);
                signLineButton.setVisibility(View.INVISIBLE);
            }
        }

        operationButton.setOnClickListener(this);
    }

    /**
     * Lazily creates the adapter on first use and returns the same one afterwards.
     */
    public SignInDayAdapter getDayAdapter() {
        if (dayAdapter == null) {
            dayAdapter = new SignInDayAdapter();
        }
        return dayAdapter;
    }

    public final void initRecyclerView() {

        RecyclerView contentView = findViewById(cn.ixsatro.idolcommune.R.id.rv_content);
        contentView.setAdapter(getDayAdapter());
    }

    /**
     * The sign flag reaches only the sign-in request. Once today is signed the flag is ignored and
     * the gift claim runs instead, and only when a prize log id exists.
     */
    public final void handleSignAction(final boolean sign) {
        SignInConfigModel signInConfig = SignInManager.getInstance().getConfig();
        if (signInConfig == null) {
            return;
        }

        final boolean hasSigned = signInConfig.hasSigned();
        if (hasSigned) {
            if (signInConfig.getPrizeLogId() != null) {
                SignGiftDto signGiftDto = signInConfig.getSignGift();
                claimGift(signGiftDto, signInConfig.getPrizeLogId());
            }
        } else {
            requestSign(sign);
        }
    }

    /**
     * On a non-null success it shows the double-reward dialog with the gift passed in. Errors are
     * ignored, so a failed claim shows nothing.
     */
    public final void claimGift(final SignGiftDto gift, Integer prizeLogId) {
        SignInHelper.doubleReward(getOwnerActivity(), prizeLogId, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object responseObject) {
                if (responseObject == null) {
                    return;
                }
                SignInHelper.showDoubleRewardDialog(getOwnerActivity(), gift, null);
            }

            @Override
            public void onErrorResponse(ResponseBean error) {

            }
        });
    }

    public final void requestSign(boolean sign) {
        SignInHelper.signInWithCheck(getOwnerActivity(),
                SignInManager.getInstance().getTodayIndex(), sign,
                new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object responseObject) {
                        if (responseObject == null) {
                            return;
                        }
                        AppDataManager.onSignInSuccess();
                        // An unchecked cast: the success object is taken as a response wrapper
                        // whose data is the gift.
                        final AppResponseDto<SignGiftDto> appResponse = (AppResponseDto<SignGiftDto>) responseObject;
                        final SignGiftDto gift = appResponse.data;
                        // Confirming the gift dialog goes straight into claimGift with the prize
                        // log id carried by the new gift. Sign-in and doubling therefore chain
                        // without re-reading the config.
                        SignInHelper.showGiftDialog(getOwnerActivity(), gift, new BaseDialog.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                claimGift(gift, gift.getPrizeLogId());
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(ResponseBean error) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The operation button sends true and the normal sign button sends false; the close icon
        // matches neither branch.
        if (v.getId() == cn.ixsatro.idolcommune.R.id.tv_operation) {
            handleSignAction(true);
        } else if (v.getId() == cn.ixsatro.idolcommune.R.id.tv_normal_signin) {
            handleSignAction(false);
        }

        // Runs for every click, including close, so the dialog is dismissed before any network
        // callback returns; those callbacks use getOwnerActivity, not this dialog's views.
        dismiss();
    }
}
