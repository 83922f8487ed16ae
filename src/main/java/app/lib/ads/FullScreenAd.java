package app.lib.ads;

import android.app.Activity;

import app.ads.helper.AdLogger;
import app.base.framework.core.callback.ResponseCallback;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * 全屏视频广告：当前没有接入全屏视频广告源，报告无广告
 */
public class FullScreenAd {
    private static final FullScreenAd instance = new FullScreenAd();

    public double ecpm;

    public static FullScreenAd getInstance() {
        return instance;
    }

    public double getEpcm() {
        return ecpm;
    }

    public void load(Activity activity, String code, ResponseCallback callback) {
        AdLogger.record("full screen no ad: " + code);
        if (callback != null) {
            callback.onErrorResponse(new ResponseBean(-1, "no ad"));
        }
    }

    public void destroy(Activity activity) {
    }
}
