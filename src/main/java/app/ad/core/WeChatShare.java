/*
 * A singleton that keeps one WeChat SDK IWXAPI. On first use it creates the API and registers it
 * with the app id from the string resources. loginWeChat and shareImage both build SDK requests
 * and go through getApi, so neither needs register called first. Each returns whether sendReq
 * accepted the request.
 */
package app.ad.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.framework.core.global.AppContext;
import cn.ixsatro.idolcommune.R;

/**
 * 微信登录与分享。微信的回复经 cn.ixsatro.idolcommune.wxapi.WXEntryActivity 送到 EventHub。
 */
public class WeChatShare {
    private static final WeChatShare instance = new WeChatShare();

    public IWXAPI api;

    public static WeChatShare getInstance() {
        return instance;
    }

    /**
     * The app id is read from the wechat_app_id string resource.
     */
    public static String getAppId(Context context) {
        return context.getString(R.string.wechat_app_id);
    }

    public synchronized IWXAPI register(Context context) {
        // Synchronized lazy creation, so createWXAPI and registerApp run once per process.
        if (api == null) {
            String appId = getAppId(context);
            // The final true asks the SDK to check the app signature.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.registerApp(appId);
        }
        return api;
    }

    public IWXAPI getApi() {
        return register(AppContext.getContext());
    }

    /**
     * 发起微信授权登录
     */
    public boolean loginWeChat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The WeChat SDK returns state unchanged in the auth response, so the reply can be matched
        // to this request.
        req.state = "idolcommune_login";
        return getApi().sendReq(req);
    }

    /**
     * 分享图片到微信好友（timeline 为 true 时分享到朋友圈）
     */
    public boolean shareImage(Bitmap bitmap, boolean timeline) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        // The thumbnail is 120 px wide and its height keeps the aspect ratio with integer
        // division: 1080×1920 gives 120 × 1920 / 1080 = 213. Both Math.max(1, …) calls keep the
        // width divisor and the resulting height at least 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, Math.max(1, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth())), true);
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each share's transaction id distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // true sends the image to the Moments timeline; false sends it to a chat.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return getApi().sendReq(req);
    }
}
