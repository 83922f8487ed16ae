/*
 * Shares a local image with QQ friends through the Tencent SDK. The shared QqShare is created
 * lazily and holds one Tencent instance, itself built on first use from the qq_app_id string and
 * the app context. shareImage sends a bundle carrying the image-only request type and the local
 * path, and results go to the caller's listener.
 */
package app.main.core.helper;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import app.base.framework.core.global.AppContext;
import cn.ixsatro.idolcommune.R;

/**
 * QQ 分享：把本地图片分享给 QQ 好友。
 */
public class QqShare {
    private static QqShare instance;
    private Tencent tencent;

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized QqShare getInstance() {
        if (instance == null) {
            instance = new QqShare();
        }
        return instance;
    }

    private Tencent getTencent() {
        if (tencent == null) {
            // Created on the first share rather than in getInstance, so AppContext must be ready
            // by the time a share is made.
            tencent = Tencent.createInstance(AppContext.getString(R.string.qq_app_id), AppContext.getContext());
        }
        return tencent;
    }

    /**
     * 纯图分享（QQShare.SHARE_TO_QQ_TYPE_IMAGE = 5），结果回调 listener
     */
    public void shareImage(Activity activity, String localPath, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", localPath);
        getTencent().shareToQQ(activity, params, listener);
    }
}
