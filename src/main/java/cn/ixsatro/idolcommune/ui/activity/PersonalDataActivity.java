/*
 * Shows and edits the signed-in user's profile: avatar, nickname, account code and WeChat binding,
 * plus entry points for logout and account cancellation. onCreate builds the rows in initView,
 * which fills them from the GlobalDataStore user through loadUserData and showUserData; a
 * UserUIEvent repeats that load. An avatar change runs through picking (request 1003), an optional
 * crop (1005), uploadAvatar and then updateAvatar, each step started from the previous one's
 * result. WeChat binding sets awaitingWeChatAuth before starting the login, so the SendAuth.Resp
 * that EventHub later delivers to onMessage is passed on to bindWeChat; the listener lives from
 * onCreate to onDestroy.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.CircleImageView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.UserUIEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.UserDto;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;
import cn.ixsatro.idolcommune.ui.widget.ItemTabDataView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.account.AccountApi;
import app.ad.core.AppDataManager;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.ad.core.ImageLoader;
import app.ad.core.LaunchHelper;
import app.ad.core.WeChatShare;
import app.events.EventHub;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.dialog.ConfirmDialog;
import app.base.framework.core.dialog.LoadingDialogs;
import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import app.util.ApkDownloader;
import app.util.Logger;
import framework.base.core.utils.helper.PathHelper;
import app.util.ToastUtils;
import framework.base.core.utils.media.ImagePicker;
import framework.base.core.utils.media.UriFileUtils;
import app.ui.view.StatusBarUtil;

import java.io.File;

public class PersonalDataActivity extends BaseEventActivity implements EventHub.MessageListener {
    public CircleImageView headImageView;
    public ItemTabDataView nameItem;
    public ItemTabDataView uidItem;
    /**
     * Copied from the user's hasBindWeChat in showUserData; while true, taps on the WeChat row do
     * nothing and the logout button is visible.
     */
    public boolean weChatBound;
    public ItemTabDataView wechatItem;
    /**
     * Cleared only after bindWeChat has been called, so one tap handles one auth reply; if the
     * login never replies it stays true.
     */
    public boolean awaitingWeChatAuth;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    public void onMessage(Object event) {
        // Every EventHub message reaches this listener. A message is treated as an auth reply only
        // after the WeChat row was tapped, and only a SendAuth.Resp is one.
        if (!awaitingWeChatAuth || !(event instanceof SendAuth.Resp)) {
            return;
        }

        bindWeChat((SendAuth.Resp) event);
        awaitingWeChatAuth = false;
    }

    public final void initView() {
        headImageView = findViewById(R.id.iv_head);
        headImageView.setOnClickListener(this);

        nameItem = findViewById(R.id.itdv_name);
        nameItem.setTitleText(AppContext.getString(R.string.personal_data_nickname));
        nameItem.setMoreVisibility(true);
        nameItem.setDelegate(new ItemTabDataView.Delegate() {
            @Override
            public void onItemClick() {
                // Passes the text currently shown, which is the display nickname or, when there is
                // none, the account code (see showUserData).
                String name = nameItem.getContentText();
                ModifyNameActivity.start(activity, name);
            }
        });

        uidItem = findViewById(R.id.itdv_uid);
        uidItem.setTitleText(AppContext.getString(R.string.personal_data_id));
        uidItem.setMoreVisibility(false);
        uidItem.setDelegate(new ItemTabDataView.Delegate() {
            @Override
            public void onItemClick() {
                // The tag holds the account code set by showUserData; before any user data is
                // shown it is null, and the tap copies nothing.
                String uid = uidItem.getTag() == null ? null : uidItem.getTag().toString();

                if (!TextUtils.isEmpty(uid)) {
                    ClipboardHelper.copy(activity, uid, AppContext.getString(R.string.personal_data_id_copy_success));
                }
            }
        });

        wechatItem = findViewById(R.id.itdv_wechat);
        wechatItem.setTitleText(AppContext.getString(R.string.personal_data_wechat));
        wechatItem.setDelegate(new ItemTabDataView.Delegate() {
            @Override
            public void onItemClick() {
                // The flag is set before loginWeChat, so it is already true when the reply comes
                // back through onMessage.
                if (!weChatBound) {
                    awaitingWeChatAuth = true;
                    WeChatShare.getInstance().loginWeChat();
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_cancellation).setOnClickListener(this);

        // Fills the rows at once from cached data; later changes arrive through onMessageEvent.
        loadUserData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both handled request codes read from or depend on the result Intent, so a result without
        // data is ignored.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // The cropped file's path comes from PathHelper.createCropPath, not from the returned
            // Intent, which is only checked for null above.
            case 1005: {
                // 图片裁剪完毕，上传
                String path = PathHelper.createCropPath("0");
                Logger.debug("pathCrop:" + path);
                uploadAvatar(path);
                break;
            }

            // 1003 is the request code chooseAvatar uses.
            case 1003: {
                // 图片选择完毕，裁剪
                String path = UriFileUtils.getFilePath(activity, data.getData());
                String copyPath = PathHelper.createImagePath();

                // The picked file is copied to a new image path and the crop works on the copy;
                // the copy's existence and non-zero length decide the branch.
                ApkDownloader.copyFile(path, copyPath);
                File file = new File(copyPath);

                if (file.exists() && ApkDownloader.getFileLength(file) > 0) {
                    ImagePicker.startCrop(this.activity, UriFileUtils.getUriFromFile(this.activity, file), UriFileUtils.getUriForPath(copyPath), 0);
                } else {
                    Logger.debug("originPath:" + path + ",exists: " + new File(path).exists() + "\n" + copyPath + "," + file.exists());
                    // If the copy is missing or empty, the original picked path is uploaded
                    // uncropped.
                    uploadAvatar(path);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                chooseAvatar();
                break;
            case R.id.tv_logout:
                confirmLogout();
                break;
            case R.id.tv_cancellation:
                CancellationConfirmActivity.start(activity);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_personal_data);
        initView();

        EventHub.getInstance().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so no EventHub message is handled by an activity that is
        // being torn down.
        EventHub.getInstance().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    public void onClear() {

    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof UserUIEvent) {
            loadUserData();
        }
    }

    public final void loadUserData() {
        // When logged out or when no user is cached, the rows keep whatever they already show.
        if (!AppPrefs.isLogined(appContext)) return;
        UserDto dto = GlobalDataStore.getInstance().getUserDto();

        if (null == dto) return;
        showUserData(dto);
    }

    public final void chooseAvatar() {
        // The result comes back to onActivityResult under request code 1003.
        startActivityForResult(ImagePicker.getPickImageIntent(), 1003);
    }

    public final void bindWeChat(SendAuth.Resp resp) {
        AccountApi.bindThirdPlatform(activity, resp.code, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                ToastUtils.showToast(AppContext.getString(R.string.bind_phone_wechat_bind_success));
                // The WeChat row is not changed here; it shows the binding only when showUserData
                // runs again with updated user data.
                AppDataManager.refreshAppData();
            }

            @Override
            public void onErrorResponse(ResponseBean error) {

            }
        });
    }

    public final void updateAvatar(String path) {
        AccountApi.updateAvatar(activity, path, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // The view is loaded from the uploaded link only after the server accepts it as
                // the new avatar.
                ImageLoader.load(activity, path, headImageView);
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
            }
        });
    }

    public final void confirmLogout() {
        ConfirmDialog dialog = new ConfirmDialog(appContext);
        dialog.setTitleText("退出确认");
        dialog.setContentText("您确认退出登陆吗");
        dialog.setConfirmAction(new ConfirmDialog.ButtonAction() {
            @Override
            public void onClick() {
                // Nothing is signed out until this confirm action runs.
                LaunchHelper.requestSignOut(activity);
            }
        });
        dialog.show();
    }

    public final void showUserData(UserDto dto) {
        // An empty avatar URL leaves the image the view already shows.
        if (!TextUtils.isEmpty(dto.getHeadAvatar())) {
            ImageLoader.load(activity, dto.getHeadAvatar(), headImageView);
        }

        // Example: with no display nickname and account code A1, both the name row and the ID row
        // show A1.
        if (GlobalDataStore.getInstance().getDisplayNickname() != null) {
            nameItem.setContentText(GlobalDataStore.getInstance().getDisplayNickname());
        } else {
            nameItem.setContentText(dto.getAccountCode());
        }

        uidItem.setContentText(dto.getAccountCode());
        uidItem.setTag(dto.getAccountCode());

        if (dto.hasBindWeChat()) {
            wechatItem.setContentText(AppContext.getString(R.string.personal_data_has_bind));
            wechatItem.setMoreVisibility(false);
        } else {
            // Only the unbound branch sets the text colour, and only the bound branch hides the
            // arrow.
            wechatItem.setContentTextColor(getResources().getColor(R.color.personal_unbind_text_color));
            wechatItem.setContentText(AppContext.getString(R.string.personal_data_unbound));
        }

        weChatBound = dto.hasBindWeChat();
        // The logout button is shown only when WeChat is bound.
        StatusBarUtil.setVisible(findViewById(R.id.tv_logout), weChatBound);
    }

    public final void uploadAvatar(final String localPath) {
        // Both callbacks dismiss this dialog, so it closes whether the upload succeeds or fails.
        LoadingDialogs.showLoading(activity, false);
        AccountApi.uploadImage(activity, localPath, new ResponseCallback() {
            @Override
            public void onErrorResponse(ResponseBean error) {
                LoadingDialogs.dismissOnUi();
            }

            @Override
            public void onSuccessResponse(Object result) {
                LoadingDialogs.dismissOnUi();
                if (result == null) {
                    return;
                }

                // A non-null result is taken as an AppResponseDto whose data is the uploaded image
                // link; that link, not the local path, is what updateAvatar sends and later
                // displays.
                AppResponseDto response = (AppResponseDto) result;
                String uploadLink = (String) response.data;
                updateAvatar(uploadLink);
            }
        });
    }
}
