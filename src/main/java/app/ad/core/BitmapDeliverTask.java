/*
 * Hands a decoded bitmap to the caller's callback, which the decode task's fetch callback holds;
 * ImageDecodeTask posts it to the main handler, so delivery runs on the main thread. A null
 * callback drops the bitmap.
 */
package app.ad.core;

import android.graphics.Bitmap;

import app.base.framework.core.callback.ResponseCallback;

public class BitmapDeliverTask implements Runnable {
    public final Bitmap bitmap;
    public final ImageDecodeTask decodeTask;

    public BitmapDeliverTask(ImageDecodeTask decodeTask, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        ResponseCallback callback = decodeTask.fetchCallback.callback;
        if (callback != null) {

            callback.onSuccessResponse(bitmap);
        }

    }

}
