package app.ad.core;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.base.framework.core.global.AppContext;
import app.image.ImageUploader;
import app.util.ApkDownloader;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import java.io.InputStream;

/**
 * Saves the downloaded stream, reloads it from the recorded path, watermarks it when text is
 * non-empty, and posts the result (or an error when no file was saved) to the main handler.
 */
public class ImageDecodeTask implements Runnable {

    public final Object data;
    public final ImageFetchCallback fetchCallback;

    public ImageDecodeTask(ImageFetchCallback fetchCallback, Object data) {
        this.fetchCallback = fetchCallback;
        this.data = data;
    }

    @Override
    public void run() {

        InputStream inputStream = (InputStream) data;

        LaunchHelper.persistDownloadStream(
                fetchCallback.activity,
                fetchCallback.cacheKey,
                fetchCallback.url,
                inputStream
        );

        // The path is read back from prefs. Saving clears it when it fails, and the callback then
        // gets an error.
        String downloadPath = AppPrefs.getPhoneKeyedValue(
                fetchCallback.activity,
                fetchCallback.cacheKey
        );

        if (ApkDownloader.isFileExists(downloadPath)) {

            Bitmap bitmap = ImageUploader.loadBitmap(downloadPath);

            if (!TextUtils.isEmpty(fetchCallback.text)) {

                // processBitmap overwrites the downloaded file, so later cache hits load the
                // watermarked image without reapplying text.
                bitmap = LaunchHelper.processBitmap(
                        downloadPath,
                        bitmap,
                        fetchCallback.text
                );

            }

            AppContext.getMainHandler().post(new BitmapDeliverTask(this, bitmap));
        } else {

            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fetchCallback.onErrorResponse(new ResponseBean(-1, "image not saved"));
                }
            });
        }

    }

}
