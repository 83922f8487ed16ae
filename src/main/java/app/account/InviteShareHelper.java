/*
 * Builds an invite link from the stored global info and shows a share dialog whose WeChat and QQ
 * buttons share a remote image. The flow runs showInviteShareDialog, then showShareDialog, then a
 * dialog button, then a shareInvite method, then a shareImageTo method. Both share routes first
 * load the image through LaunchHelper.loadBitmapCached. WeChat uses the bitmap that the load
 * returns. QQ ignores it and instead reads a file path from AppPrefs, keyed by a digest of image
 * plus text. A failed load ends the share silently in both routes.
 */
package app.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.base.framework.core.callback.ResponseCallback;
import app.util.ClipboardHelper;
import app.util.Logger;
import app.util.ToastUtils;
import app.events.EventHub;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.main.core.helper.QqShare;
import app.ad.core.WeChatShare;
import app.dialog.BaseDialog;
import app.dialog.ShareDialog;

public class InviteShareHelper
{
    /**
     * Delegates to shareImageToWeChat, which passes the loaded bitmap to WeChatShare. The dialog's
     * WeChat button calls this.
     */
    public static void shareInviteImageToWeChat(Activity activity, String img,String text){
        shareImageToWeChat(activity, img, text);
    }

    /**
     * QQ counterpart of the WeChat wrapper, called by the dialog's QQ button.
     */
    public static void shareInviteImageToQq(Activity activity, String img,String text){
        shareImageToQq(activity, img, text);
    }

    public static void shareImageToQq(final Activity activity, final String img, final String text){
        // The loaded response object is not used here; only the fact that loading finished matters
        // before the path lookup.
        LaunchHelper.loadBitmapCached(activity, img, text, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                // The cached image path is stored under a key derived from the image and text
                String path = AppPrefs.getPhoneKeyedValue(activity, ClipboardHelper.digest(img + text));
                QqShare.getInstance().shareImage(activity, path, new IUiListener() {
                    @Override
                    public void onCancel() {
                        Logger.log("shareImage onCancel");
                    }

                    @Override
                    public void onComplete(Object o) {
                        // Only a completed share calls EventHub.notifyStates; cancel and error
                        // only log.
                        EventHub.getInstance().notifyStates();
                        Logger.log("shareImage onComplete");
                    }

                    @Override
                    public void onError(UiError e) {
                        Logger.log("shareImage onError:" + e.toString());
                    }

                    @Override
                    public void onWarning(int i) {

                    }
                });
            }

            // A failed image load shows nothing and shares nothing.
            @Override
            public void onErrorResponse(ResponseBean bean) {

            }
        });
    }

    public static void shareImageToWeChat(Activity activity, String img,String text){
        LaunchHelper.loadBitmapCached(activity, img, text, new ResponseCallback(){

            @Override
            public void onSuccessResponse(Object response) {
                // The load result is cast to Bitmap and passed straight to WeChatShare.
                Bitmap bitmap = (Bitmap) response;
                WeChatShare.getInstance().shareImage(bitmap ,false);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {

            }
        });
    }

    /**
     * Checks run in order: stored global info, then a non-empty invite_user page address, then a
     * non-empty share image. The first check that fails shows its toast and returns before any
     * dialog opens.
     */
    public static void showInviteShareDialog(final Activity activity)
    {
        BusinessGlobalInfoDto infoDto = GlobalDataStore.getInstance().getBusinessGlobalInfo();
        if (infoDto == null){
            ToastUtils.show("配置异常");
            return;
        }
        String inviteWebUrl = infoDto.getH5UrlByKey("invite_user");
        if (TextUtils.isEmpty(inviteWebUrl)){
            ToastUtils.show("邀请好友地址未配置");
            return;
        }
        if (TextUtils.isEmpty(infoDto.getInviteFriendSettingVo().getShareImg())){
            ToastUtils.show("邀请好友图片未配置");
            return;
        }
        String img = infoDto.getInviteFriendSettingVo().getShareImg();
        String code = GlobalDataStore.getInstance().getExclusiveInviteCode();
        String inviteUrl = String.format("%s?inviteCode=%s", inviteWebUrl, code);

        // The invite URL is passed as the text argument, so it also becomes part of the image
        // cache key.
        showShareDialog(activity, img, inviteUrl);
    }


    public static void showShareDialog(final Activity activity, final String img,final String text)
    {
        // WeChat goes through shareInviteImageToWeChat (bitmap), and QQ goes through shareInviteImageToQq
        // (cached file path).
        BaseDialog dialog = new ShareDialog(activity);
        // The callback is attached before show, so button taps reach these handlers.
        dialog.setCallback(new BaseDialog.DialogCallback()
        {
            @Override
            public void onWeChatClick()
            {
                shareInviteImageToWeChat(activity, img, text);
            }

            @Override
            public void onQqClick()
            {
                shareInviteImageToQq(activity, img, text);
            }
        });
        dialog.show();
    }

}
