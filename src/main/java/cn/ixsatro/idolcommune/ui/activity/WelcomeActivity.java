/*
 * Startup screen that takes the user through privacy consent, runtime permission prompts and an
 * account check, then opens the ad screen and finishes. onCreate either shows the privacy dialog,
 * which on acceptance requests permissions and starts SDK services, or goes straight to the
 * permission request. Every permission outcome shown here, including dialog confirm, cancel and
 * system denial, ends in checkUserStatus, so a refusal never blocks startup. checkUserStatus
 * either moves on or, for a cancelled or logged-out account, reveals the register or login layout.
 * Tapping one sets awaitingLogin and starts WeChat auth, and the reply that EventHub delivers to
 * onMessage decides between logging in and binding the account.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ForceExitHelper;
import app.util.Logger;
import app.util.ToastUtils;
import app.base.framework.core.dialog.LoadingDialogs;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.permission.PermissionRequest;
import app.base.framework.permission.PermissionResultDispatcher;
import app.base.ui.dialog.PermissionDialog;
import app.base.ui.privacy.PrivacyHelper;
import app.account.AccountApi;
import app.events.EventHub;
import app.ad.core.AppPrefs;
import app.ad.core.SdkInitializer;
import app.ad.core.WeChatShare;
import cn.lanlelin.adunion.ui.activity.WelcomeAdActivity;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.UserDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import com.bytedance.sdk.openadsdk.TTAdSdkUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 启动页
 */
public class WelcomeActivity extends BaseActivity implements EventHub.MessageListener {
    /**
     * Shown by checkUserStatus when the account is marked cancelled; tapping it starts WeChat
     * authorisation.
     */
    public View registerLayout;
    /**
     * Shown by checkUserStatus when the account is marked logged out; onMessage checks its
     * visibility to choose login over binding.
     */
    public View loginLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMessage(Object message) {
        // Messages are ignored unless a register or login tap armed the flag. With the login
        // layout visible the message content is unused and a plain login runs; otherwise the
        // message is cast to SendAuth.Resp and its code is bound to the account.
        if (awaitingLogin) {
            if (loginLayout.getVisibility() == View.VISIBLE) {
                loginWithWechat(activity);
            } else {
                SendAuth.Resp resp = (SendAuth.Resp) message;
                bindWechatAccount(resp);
                // The flag is cleared only on the binding path; the login path leaves it set.
                awaitingLogin = false;
            }
        }
    }

    /**
     * Set by onClick before WeChat auth starts, so the auth reply arriving through EventHub is
     * acted on.
     */
    public boolean awaitingLogin;

    /**
     * Must run before checkUserStatus or onMessage touch the layouts; onCreate calls it straight
     * after setContentView.
     */
    public final void initView() {
        registerLayout = findViewById(R.id.ll_register);
        registerLayout.setOnClickListener(this);

        loginLayout = findViewById(R.id.ll_login);
        loginLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Keeps the base handling of the close and back buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_register:
            case R.id.ll_login:
                awaitingLogin = true;
                WeChatShare.getInstance().loginWeChat();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
        // Once privacy was agreed, the dialog is skipped, and so is the
        // SdkInitializer.initServices call made from its accept callback.
        if (PrivacyHelper.isAgreed(appContext)) {
            requestStartupPermissions();
        } else {
            showPrivacyProtocol();
        }
        // Paired with the removal in onDestroy, so the activity hears EventHub messages for its
        // whole lifetime.
        registerEventBus(true);
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerEventBus(false);
    }

    /**
     * 绑定微信
     */
    public final void bindWechatAccount(SendAuth.Resp resp) {
        // Sends the WeChat auth code to be linked to the current account. On success it shows a
        // toast, refreshes user info and leaves for the ad screen. On error nothing happens, and
        // the user stays on this screen with the layouts still shown.
        AccountApi.bindThirdPlatform(activity, resp.code, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                ToastUtils.showToast(AppContext.getString(R.string.bind_phone_wechat_bind_success));
                AccountApi.refreshUserInfo(AppContext.getContext());
                openAdAndFinish();
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
            }
        });
    }

    public final void showPermissionNotice() {
        // On the first run the count is 0, so the notice always shows. Later runs skip straight to
        // the account check until AppPrefs reports that the interval has passed.
        if (AppPrefs.getPermissionTimes(activity) > 0 && !AppPrefs.shouldShowPermissionDialog(activity)) {
            Logger.info("not 48h over");
            checkUserStatus();
            return;
        }

        //48小时显示一次申请权限
        AppPrefs.incrementPermissionTimes(activity);
        AppPrefs.setLastPermissionShow(activity);
        //从未申请过，请求权限
        if (!AppPrefs.isPhoneStorageShowed(activity)) {
            PermissionDialog permissionDialog = new PermissionDialog(this);
            permissionDialog.setMessage(ForceExitHelper.getAppName(activity) + "需要申请下列权限");
            permissionDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    AppPrefs.setPhoneStorageShowed(activity, true);
                    checkUserStatus();
                }

                @Override
                public void onCancel() {
                    AppPrefs.setPhoneStorageShowed(activity, true);
                    checkUserStatus();
                }

                @Override
                public void onAlwaysDeny() {
                    AppPrefs.setPhoneStorageShowed(activity, true);
                    // Only this branch goes on to a real system request; the other two continue
                    // without asking.
                    requestStoragePermission();
                }
            });
            permissionDialog.show();
        } else {
            checkUserStatus();
        }
    }

    /**
     * Builds the privacy dialog from the privacy and user agreement URL resources. Accepting
     * continues to permissions and then starts the SDK services; the error callback does nothing,
     * so the user stays on this screen.
     */
    public final void showPrivacyProtocol() {
        String privacyPrivacyUrl = AppContext.getString(R.string.privacy_protocol_url);
        String privacyUserUrl = AppContext.getString(R.string.user_protocol_url);
        PrivacyHelper.showPrivacyDialog(appContext, privacyPrivacyUrl, privacyUserUrl, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                requestStartupPermissions();
                SdkInitializer.initServices(appContext);
            }

            @Override
            public void onErrorResponse(ResponseBean error) {

            }
        });
    }

    /**
     * Finishing right after opening the ad screen takes the welcome screen off the back stack.
     */
    public final void openAdAndFinish() {
        WelcomeAdActivity.openAd(activity);
        finish();
    }

    public final void registerEventBus(boolean register) {
        if (register) {
            EventHub.getInstance().addMessageListener(this);
        } else {
            EventHub.getInstance().removeMessageListener(this);
        }
    }

    /**
     * The parameter shadows the activity field. The loading dialog is dismissed on both outcomes,
     * but only success refreshes the user and moves on.
     */
    public final void loginWithWechat(Activity activity) {
        LoadingDialogs.showLoading(activity, false);
        AccountApi.login(activity, new ResponseCallback() {
            @Override
            public void onErrorResponse(ResponseBean error) {
                LoadingDialogs.dismissOnUi();
            }

            @Override
            public void onSuccessResponse(Object object) {
                LoadingDialogs.dismissOnUi();
                AccountApi.refreshUserInfo(AppContext.getContext());
                openAdAndFinish();
            }
        });
    }

    public final void requestStartupPermissions() {
        // Channels that pass this check get the once-per-interval custom notice. Other channels
        // get a direct system request for phone state, location and storage.
        if (SdkInitializer.isChannelAllowed(appContext)) {
            showPermissionNotice();
            return;
        }
        final PermissionRequest builder = PermissionRequest.with(activity);
        builder.addPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.setRationaleEnabled(false);
        builder.setRationaleMessage(getString(R.string.permission_storage_define));
        builder.setRationaleTitle(getString(R.string.permission_set_storage_title));
        // Success, never-ask-again and plain failure all continue to the account check, so denied
        // permissions only change what the log says.
        builder.setCallback(new PermissionResultDispatcher.PermissionCallback() {
            @Override
            public void onSuccess(Object requestToken, int deniedCount) {
                Logger.info("permissionCheck doExecuteSuccess");
                checkUserStatus();
            }

            @Override
            public void onFailAsNeverAskAgain(Object requestToken, int deniedCount) {
                Logger.info("permissionCheck doExecuteFailAsNeverAskAgain");
                checkUserStatus();
            }

            @Override
            public void onFail(Object requestToken, int deniedCount) {
                Logger.info("permissionCheck doExecuteFail");
                checkUserStatus();
            }
        });
        builder.execute();
    }

    /**
     * Narrower request than the startup one: phone state and storage only, without location.
     */
    public final void requestStoragePermission() {
        final PermissionRequest builder = PermissionRequest.with(activity);
        builder.addPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.setRationaleEnabled(false);
        builder.setRationaleMessage(getString(R.string.permission_storage_define));
        builder.setRationaleTitle(getString(R.string.permission_set_storage_title));
        builder.setCallback(new PermissionResultDispatcher.PermissionCallback() {
            @Override
            public void onSuccess(Object requestToken, int deniedCount) {
                AppPrefs.setPhoneStorageShowed(activity, true);
                Logger.info("permissionCheck doExecuteSuccess");
                // Only full success sets the flag again and asks TTAdSdkUtil to request its own
                // permissions; both failure paths continue straight to the account check.
                TTAdSdkUtil.requestPermissionIfNecessary(activity);
                checkUserStatus();
            }

            @Override
            public void onFailAsNeverAskAgain(Object requestToken, int deniedCount) {
                Logger.info("permissionCheck doExecuteFailAsNeverAskAgain");
                checkUserStatus();
            }

            @Override
            public void onFail(Object requestToken, int deniedCount) {
                Logger.info("permissionCheck doExecuteFail");
                checkUserStatus();
            }
        });
        builder.execute();
    }

    public final void checkUserStatus() {
        // A stored login skips the network. If registerOrLogin fails, the app still moves on to
        // the ad screen.
        if (AppPrefs.isLogined(appContext)) {
            openAdAndFinish();
        } else {
            AccountApi.registerOrLogin(appContext, new ResponseCallback() {
                @Override
                public void onErrorResponse(ResponseBean error) {
                    openAdAndFinish();
                }

                @Override
                public void onSuccessResponse(Object object) {
                    // This assumes the response is an AppResponseDto whose data is a UserDto.
                    AppResponseDto responseDto = (AppResponseDto) object;
                    UserDto userDto = (UserDto) responseDto.data;
                    // A cancelled or logged-out account keeps this activity open with the matching
                    // layout shown and waits for a tap; any other state refreshes the user and
                    // leaves.
                    if (userDto.isAccountCancellation()) {
                        registerLayout.setVisibility(View.VISIBLE);
                    } else if (userDto.isLogout()) {
                        loginLayout.setVisibility(View.VISIBLE);
                    } else {
                        AccountApi.refreshUserInfo(AppContext.getContext());
                        openAdAndFinish();
                    }
                }
            });
        }
    }
}
