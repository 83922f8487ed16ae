package core.base.framework.utils.upload;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.base.framework.core.callback.ResponseCallback;

/**
 * Prepares picked images for a feedback form; the form uploads them on submit.
 */
public class ImageUploader {

    /**
     * Picked feedback images: the callback gets their local paths (ArrayList&lt;String&gt;). The
     * files themselves go to the server when the feedback is submitted (AccountApi.uploadImages).
     */
    public static void uploadImages(Context context, List<String> paths, final ResponseCallback callback) {
        callback.onSuccessResponse(new ArrayList<>(paths));
    }
}
