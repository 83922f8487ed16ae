/*
 * Plays a rewarded video through TTAdSdkUtil.playAdVideo after optional prompts. showRewardTip
 * shows a TipDialog, and its confirm button leads to playVideoWithPermission. That method shows a
 * permission explanation dialog first for allowed channels whose prompt flag is unset. Choosing
 * later there goes through playVideo, which asks the system for location permissions. Every path
 * ends in playAdVideo with the same activity, ad id and callback, whatever the user chooses.
 */
package app.ad.core;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.ixsatro.idolcommune.R;

import com.bytedance.sdk.openadsdk.TTAdSdkUtil;

import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import base.widget.dialog.PermissionTipDialog;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.permission.BasePermissionRequest;
import app.base.framework.permission.PermissionRequest;
import app.util.ForceExitHelper;
import app.util.Logger;

public class AdVideoHelper {

    /**
     * 播放视频
     */
    public static void playVideo(final Activity activity, final String adId, final ResponseCallback callback) {
        // Goes straight to the system location request, skipping the explanation dialog and its
        // flag.
        requestLocationThenPlay(activity, adId, callback);
    }

    /**
     * 播放视频前，提示请求定位权限
     */
    public static void playVideoWithPermission(final Activity activity, final String adId, final ResponseCallback callback) {
        //拉取广告前的定位处理
        if (SdkInitializer.isChannelAllowed(activity) && !AppPrefs.isLocationPermissionShowed(activity)) {
            // The flag is set in every listener branch below, so once any choice is made later
            // calls skip this dialog and play directly.
            PermissionTipDialog tipDialog = new PermissionTipDialog(activity);
            String appName = ForceExitHelper.getAppName(activity);
            String content = appName + "需要申请下列权限";
            tipDialog.setMessage(content);
            tipDialog.setListener(new PermissionTipDialog.Listener() {
                @Override
                public void onConfirm() {
                    AppPrefs.setLocationPermissionShowed(activity, true);
                    // Confirm and cancel both play at once without asking the system for
                    // permission.
                    TTAdSdkUtil.playAdVideo(activity, adId, callback);
                }

                @Override
                public void onCancel() {
                    AppPrefs.setLocationPermissionShowed(activity, true);
                    TTAdSdkUtil.playAdVideo(activity, adId, callback);
                }

                @Override
                public void onLater() {
                    AppPrefs.setLocationPermissionShowed(activity, true);
                    // Only the later choice leads to the real permission request, and the video
                    // plays after it.
                    playVideo(activity, adId, callback);
                }
            });
            tipDialog.show();
        } else {
            TTAdSdkUtil.playAdVideo(activity, adId, callback);
        }
    }

    /**
     * 请求定位权限后播放视频
     */
    public static void requestLocationThenPlay(final Activity activity, final String adId, final ResponseCallback callback) {
        PermissionRequest request = PermissionRequest.with(activity);

        // Both coarse and fine location are requested in one call.
        request.permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

        //设置是否显示必要性提示
        request.setShowRationale(false);

        request.setTitle(activity.getString(R.string.permission_set_location_title));
        request.setMessage(activity.getString(R.string.permission_location_define));

        // The success, never-ask-again and fail outcomes all play the video, so the permission
        // result never blocks playback.
        request.setCallback(new BasePermissionRequest.PermissionCallback() {
            @Override
            public void onSuccess(Object data, int requestCode) {
                Logger.log("permissionCheck doExecuteSuccess");

                TTAdSdkUtil.playAdVideo(activity, adId, callback);
            }

            @Override
            public void onNeverAskAgain(Object data, int requestCode) {
                Logger.log("permissionCheck doExecuteFailAsNeverAskAgain");

                TTAdSdkUtil.playAdVideo(activity, adId, callback);
            }

            @Override
            public void onFail(Object data, int requestCode) {
                Logger.log("permissionCheck doExecuteFail");

                TTAdSdkUtil.playAdVideo(activity, adId, callback);
            }
        });
        // Started only after the callback is set, so each outcome reaches playAdVideo.
        request.request();
    }

    public static void showRewardTip(final Activity activity, final String adId, String tip,
                                     final ResponseCallback callback) {
        // A null ad id makes the constructor skip loading a feed ad.
        TipDialog dialog = new TipDialog(activity, null);
        // A null or empty tip falls back to the default reward text.
        if (TextUtils.isEmpty(tip)) {
            dialog.setContentText("观看视频可获得最高999饭团哦");
        } else {
            dialog.setContentText(tip);
        }
        dialog.setAdVisibility(View.VISIBLE);
        // Only confirm starts the video flow; the buttons themselves dismiss the dialog in
        // TipDialog.onClick.
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                playVideoWithPermission(activity, adId, callback);
            }
        });
        dialog.show();
    }
}
