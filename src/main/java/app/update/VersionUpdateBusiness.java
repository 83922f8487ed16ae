/*
 * Decides from the BusinessGlobalInfoDto cached in GlobalDataStore whether a newer version exists
 * and, if so, shows VersionUpdateDialog. No request is made here, so the answer depends on global
 * info loaded earlier. A forced update leaves two choices: download the APK behind a loading
 * dialog, or exit through ForceExitHelper.
 */
package app.update;

import android.app.Activity;

import cn.lanlelin.version_update.model.VersionInfo;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;

import app.ad.core.GlobalDataStore;
import app.dialog.BaseDialog;
import app.base.framework.core.dialog.LoadingDialogs;
import app.base.framework.core.global.AppContext;
import app.util.ApkDownloader;
import app.util.ForceExitHelper;
import app.util.Logger;
import app.util.ToastUtils;
import app.update.ui.VersionUpdateDialog;

public class VersionUpdateBusiness {
    /**
     * 检测版本并自动提示更新。
     *
     * @return 检测到有新版本返回 true, 暂无新版本返回 false。
     */
    public static boolean checkVersion(Activity activity) {
        Logger.info("VersionUpdateBusiness checkVersion");
        // Passes false, so an up-to-date app stays silent; a manual check can call
        // showUpdateIfAvailable with true to toast the latest-version message.
        return showUpdateIfAvailable(activity, false);
    }

    /**
     * 如果有新版本，就显示更新提示对话框
     *
     * @return true-有新版本, false-无新版本
     */
    public static boolean showUpdateIfAvailable(Activity activity, boolean isToastIfLatestVersion) {
        BusinessGlobalInfoDto businessGlobalInfoDto = GlobalDataStore.getInstance().getBusinessGlobalInfo();
        // Missing global info or missing version info counts as no update and returns false
        // without any toast.
        if (businessGlobalInfoDto != null
                && businessGlobalInfoDto.getVersionInfo() != null) {
            VersionInfo versionInfo = businessGlobalInfoDto.getVersionInfo();
            // isNoVersion leads to the no-update branch; the latest-version toast appears only
            // when the caller asked for it.
            if (versionInfo.isNoVersion()) {
                if (isToastIfLatestVersion) {
                    ToastUtils.show(AppContext.getString(R.string.version_update_latest_version));
                }
                return false;
            } else {
                // 有新版本
                showUpdateDialog(activity, versionInfo);
                return true;
            }
        }
        return false;
    }

    public static void showUpdateDialog(Activity activity, VersionInfo info) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity);
        // A forced update makes the dialog impossible to cancel by back press or outside touch,
        // and gives the cancel button the exit text.
        boolean isForceUpdate = info.isNeedForceUpdate();
        dialog.setCancelable(!isForceUpdate);
        dialog.setCanceledOnTouchOutside(!isForceUpdate);
        dialog.setForceUpdate(isForceUpdate);
        dialog.setContentText(info.getVersionDesc());
        dialog.setConfirmText(AppContext.getString(R.string.version_update_confirm));
        dialog.setCancelText(AppContext.getString(isForceUpdate ? R.string.version_update_exit : R.string.version_update_cancel));

        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // The download starts in both modes; a forced update keeps the dialog open and
                // shows a loading dialog with the downloading text, while an optional update just
                // closes the dialog.
                ApkDownloader.download(activity, info.getUrl());
                if (isForceUpdate) {
                    LoadingDialogs.showLoadingWithText(activity, false, AppContext.getString(R.string.version_update_downloading));
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                if (isForceUpdate) {
                    // Cancelling a forced update exits through ForceExitHelper instead of
                    // dismissing the dialog.
                    ForceExitHelper.exit(activity);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
