/*
 * Binds the account to WeChat: onCreate starts a WeChat login at once and registers for EventHub
 * messages, and the SendAuth.Resp delivered there is sent with its code to the server bind call.
 * The activity finishes once that call returns, whether it succeeded or failed; on success the
 * app's data and cache are cleared first. The listener is removed again in onDestroy.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.account.AccountApi;
import app.ad.core.AppDataManager;
import app.ad.core.WeChatShare;
import app.events.EventHub;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.ToastUtils;

public class WeChatBindActivity extends BaseActivity implements EventHub.MessageListener {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, WeChatBindActivity.class));
    }

    @Override
    public void onClear() {
        // A clear request just closes this screen.
        finish();
    }

    @Override
    public void onMessage(Object event) {
        // Of the EventHub messages received while registered, only a SendAuth.Resp is the auth
        // reply; others, such as a share reply, are ignored.
        if (event instanceof SendAuth.Resp) bindWeChat((SendAuth.Resp) event);
    }

    public final void startWeChatLogin() {
        WeChatShare.getInstance().loginWeChat();
    }

    public final void bindWeChat(SendAuth.Resp resp) {
        AccountApi.bindThirdPlatform(activity, resp.code, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                ToastUtils.showToast(AppContext.getString(R.string.bind_phone_wechat_bind_success));

                // Unlike the profile screen, which only refreshes app data after binding, a bind
                // here clears both data and cache before closing.
                AppDataManager.clearData();
                AppDataManager.clearCache();
                finish();
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                // A failed bind closes the screen without any message.
                finish();
            }
        });
    }

    public final void initData() {
    }

    public final void initView() {
        Window window = this.getWindow();
        // Makes the status bar translucent so the layout can draw beneath it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void setEventBusRegistered(boolean register) {
        if (register) {
            EventHub.getInstance().addMessageListener(this);
        } else {
            EventHub.getInstance().removeMessageListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind);
        initData();
        initView();
        startWeChatLogin();

        // Registering here and unregistering in onDestroy limits binding to this screen's
        // lifetime; every SendAuth.Resp received in between triggers a bind.
        setEventBusRegistered(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, the reverse of the order the profile screen uses.
        setEventBusRegistered(false);
    }
}
