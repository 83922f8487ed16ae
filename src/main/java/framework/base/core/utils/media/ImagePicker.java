package framework.base.core.utils.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import framework.base.core.utils.helper.PathHelper;

/**
 * Gallery pick and system crop intents. A crop's result arrives under request code 1005.
 */
public class ImagePicker {

    public static Intent getPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Crops the image square into PathHelper.createCropPath(String.valueOf(cropIndex)).
     * @param contentUri the image as a content Uri (Android 7 and later)
     * @param fileUri    the same image for older systems
     */
    public static void startCrop(Activity activity, Uri contentUri, Uri fileUri, int cropIndex) {
        Uri output = UriFileUtils.getUriFromFile(activity, new File(PathHelper.createCropPath(String.valueOf(cropIndex))));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? contentUri : fileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The clip carries the write grant for the output Uri.
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 1005);
    }
}
