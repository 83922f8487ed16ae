/*
 * Handles the result of the image request that LaunchHelper.loadBitmapCached starts. On success
 * the raw response, an InputStream, goes to ImageDecodeTask through TaskExecutor. That task saves
 * it under cacheKey, watermarks it with text and posts a BitmapDeliverTask, which hands the bitmap
 * to callback on the main thread. Errors pass straight to callback, which may be null.
 */
package app.ad.core;

import android.app.Activity;

import app.base.framework.core.callback.ResponseCallback;
import app.concurrent.TaskExecutor;
import app.base.framework.core.dialog.LoadingDialogs;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

public final class ImageFetchCallback implements ResponseCallback {

    public final Activity activity;
    public final String cacheKey;
    public final String url;
    public final String text;
    public final ResponseCallback callback;

    public ImageFetchCallback(
            Activity activity,
            String cacheKey,
            String url,
            String text,
            ResponseCallback callback
    ) {
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.url = url;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(ResponseBean responseBean) {
        LoadingDialogs.dismissOnUi();
        if (callback != null) {
            callback.onErrorResponse(responseBean);
        }
    }

    @Override
    public void onSuccessResponse(Object data) {

        // The dialog closes on both outcomes. On error the caller's callback gets the error.
        LoadingDialogs.dismissOnUi();

        TaskExecutor.getInstance().execute(new ImageDecodeTask(this, data));

    }

}
