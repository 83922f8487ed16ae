package core.base.framework.utils.upload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountApi;
import app.base.framework.core.callback.ResponseCallback;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * Uploads local images; the callback gets the list of their URLs (ArrayList&lt;String&gt;).
 */
public class ImageUploader {

    /** Feedback images: file business type 2, compress type 1, as FeedbackDialog sends them. */
    public static void uploadImages(Context context, List<String> paths, final ResponseCallback callback) {
        AccountApi.uploadImages(context, 2, 1, paths, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                // The server answers one comma-separated string of URLs.
                ArrayList<String> urls = new ArrayList<>();
                Object data = response == null ? null : ((AppResponseDto) response).data;
                if (data != null) {
                    for (String url : data.toString().split(",")) {
                        if (!url.trim().isEmpty()) {
                            urls.add(url.trim());
                        }
                    }
                }
                callback.onSuccessResponse(urls);
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                callback.onErrorResponse(error);
            }
        });
    }

    public static void upload(Context context, List<String> paths, ResponseCallback callback) {
        uploadImages(context, paths, callback);
    }
}
