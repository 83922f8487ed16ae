/*
 * Activity that receives WeChat SDK callbacks. Each incoming intent is passed to the shared
 * WeChatShare handler with this activity as the event handler, then the activity finishes at once.
 * Responses reach onResp, which forwards each one to EventHub twice: as a general message and as a
 * WeChat response.
 */
package cn.ixsatro.idolcommune.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.ad.core.WeChatShare;
import app.events.EventHub;

/**
 * 微信回调页：把微信的回复交给 EventHub，再关闭自己
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatShare.getInstance().register(this).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        WeChatShare.getInstance().register(this).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventHub.getInstance().notifyMessage(resp);
        EventHub.getInstance().notifyWxResp(resp);
    }
}
