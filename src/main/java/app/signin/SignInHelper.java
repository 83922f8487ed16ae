/*
 * Talks to the sign-in endpoints and shows the matching dialogs. Fetching the config always goes
 * through one private method. On success it prepares the model, stores it in SignInManager and
 * posts SignConfigChangeEvent. When it is given an activity and today is not yet signed, it also
 * opens the sign-in dialog. Signing in checks SignInManager's stored state first, so it relies on
 * a config fetched earlier. A successful double-reward request fetches the config again.
 */
package app.signin;

import android.app.Activity;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.SignConfigChangeEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.data.model.RewardItemModel;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.sign_in.model.SignGiftDto;
import cn.lanlelin.sign_in.model.SignInConfigModel;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import app.ad.core.RewardDialogs;
import app.api.HttpRequests;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.net.HttpRequest;
import app.dialog.BaseDialog;
import app.util.ToastUtils;
import signin.dialog.SignInDialog;
import signin.store.SignInManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日签到：拉取签到配置、签到、翻倍领取及相关弹窗
 */
public class SignInHelper extends HttpRequests {

    /**
     * All three endpoints share one host. Only the sign-in and double-reward requests add signed
     * params and a body built from ParameterDto.toString().
     */
    public static final String URL_SIGN_CONFIG = "https://api-two.example/mapi/sign/get_sign_config";
    public static final String URL_SIGN_IN = "https://api-two.example/mapi/sign/sign_in";
    public static final String URL_DOUBLE_REWARD = "https://api-two.example/mapi/sign/double_reward";

    public static void loadSignInConfig() {
        loadSignInConfig(null);
    }

    /**
     * 拉取签到配置，整理出今天的状态后存入 SignInManager，并通知界面；promoActivity 不为空且今天还没签到时弹出签到框
     */
    private static void loadSignInConfig(final Activity promoActivity) {
        // Built on the app context, since this path also runs with no activity; no params or body
        // are set.
        HttpRequest request = buildRequest(AppContext.getContext(), URL_SIGN_CONFIG,
                new TypeToken<AppResponseDto<SignInConfigModel>>() {
                }, new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object responseObject) {
                        // The cast must match the TypeToken given above; a different type there
                        // would fail here with ClassCastException.
                        SignInConfigModel model = ((AppResponseDto<SignInConfigModel>) responseObject).data;
                        // A reply with no data leaves the stored config and the UI as they were,
                        // and shows no dialog.
                        if (model == null) {
                            return;
                        }
                        // The model is processed before it is stored, so every reader of
                        // SignInManager and every event subscriber sees the prepared model.
                        model.processLocalSignInConfig();
                        SignInManager.getInstance().setConfig(model);
                        EventBus.getDefault().post(new SignConfigChangeEvent());
                        // Only showPromoIfNeeded passes an activity; the no-argument form, also
                        // used after doubling, never opens the dialog.
                        if (promoActivity != null && !model.hasSigned()) {
                            showTipDialog(promoActivity);
                        }
                    }

                    // Errors are ignored: the previous config stays in SignInManager and no event
                    // is posted.
                    @Override
                    public void onErrorResponse(ResponseBean error) {
                    }
                });
        request.execute();
    }

    public static void showTipDialog(Activity activity) {
        new SignInDialog(activity, "tp025").show();
    }

    /**
     * 按服务端今天的签到配置，还没签到时弹出签到框
     */
    public static void showPromoIfNeeded(Activity activity) {
        // This is not a local check: it always fetches the config first and decides on the fresh
        // hasSigned.
        loadSignInConfig(activity);
    }

    /**
     * 签到；今天已签到时只提示，不再请求
     *
     * @param sign true 为签到按钮，false 为普通签到
     */
    public static void signInWithCheck(Activity activity, int dayIndex, boolean sign, ResponseCallback callback) {
        // Depends on the config stored by an earlier fetch. When today is already signed, only a
        // toast is shown and the callback is never called.
        if (SignInManager.getInstance().hasSigned()) {
            ToastUtils.show(AppContext.getString(R.string.sign_in_has_signed));
            return;
        }
        ParamDataDto data = new ParamDataDto();
        data.signDay = dayIndex;
        // sign true sends signType 1 and false sends 0; dayIndex goes through unchanged as
        // signDay.
        data.signType = sign ? 1 : 0;
        HttpRequest request = buildRequest(activity, URL_SIGN_IN,
                new TypeToken<AppResponseDto<SignGiftDto>>() {
                }, callback);
        // Params are built and signed from the activity; the body carries the ParameterDto that
        // wraps the data.
        request.setParams(buildSignedParams(activity));
        request.setBody(new ParameterDto(data).toString());
        request.execute();
    }

    /**
     * 翻倍领取签到奖品，成功后重新拉取配置
     */
    public static void doubleReward(Activity activity, Integer prizeLogId, ResponseCallback callback) {
        ParamDataDto data = new ParamDataDto();
        data.prizeLogId = prizeLogId;
        // doubleType is always 1 here; only prizeLogId varies between calls.
        data.doubleType = 1;
        HttpRequest request = buildRequest(activity, URL_DOUBLE_REWARD,
                new TypeToken<AppResponseDto<SignGiftDto>>() {
                }, new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object responseObject) {
                        // The refresh is started before the caller's callback runs and is not
                        // awaited; the callback receives the double-reward response, not the
                        // config.
                        loadSignInConfig();
                        callback.onSuccessResponse(responseObject);
                    }

                    @Override
                    public void onErrorResponse(ResponseBean error) {
                        // Errors skip the refresh and go straight to the caller. Neither path
                        // checks callback for null, so a callback is required.
                        callback.onErrorResponse(error);
                    }
                });
        request.setParams(buildSignedParams(activity));
        request.setBody(new ParameterDto(data).toString());
        request.execute();
    }

    /**
     * 签到得到的奖品；有奖品记录时确认按钮为翻倍领取
     */
    public static void showGiftDialog(Activity activity, SignGiftDto gift, BaseDialog.DialogCallback callback) {
        // A null prize log id means there is nothing to double: the button reads "got it" and null
        // is passed in place of the callback.
        boolean canDouble = gift.getPrizeLogId() != null;
        RewardDialogs.showRewardDialog(activity, "tp026", AppContext.getString(R.string.sign_in_success),
                AppContext.getString(canDouble ? R.string.sign_in_sign_double : R.string.dialog_operation_got_it),
                toRewards(gift), canDouble ? callback : null);
    }

    public static void showDoubleRewardDialog(Activity activity, SignGiftDto gift, BaseDialog.DialogCallback callback) {
        // Shown after doubling with the plain confirm text, yet the callback is still passed
        // through.
        RewardDialogs.showRewardDialog(activity, "tp027", AppContext.getString(R.string.sign_in_double_success),
                AppContext.getString(R.string.dialog_operation_got_it), toRewards(gift), callback);
    }

    private static List<RewardItemModel> toRewards(SignGiftDto gift) {
        List<RewardItemModel> rewards = new ArrayList<>();
        // Always a one-item list. amount becomes text through String.valueOf, so 20 gives "20".
        rewards.add(new RewardItemModel(String.valueOf(gift.amount), gift.prizeName, gift.prizeImg));
        return rewards;
    }
}
