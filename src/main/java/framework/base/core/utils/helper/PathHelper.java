/*
 * Builds jpg paths under the app cache's images folder for picked and cropped images.
 */
package framework.base.core.utils.helper;

import java.io.File;

import app.base.framework.core.global.AppContext;

/**
 * 头像选择与裁剪用的文件路径（应用缓存目录下）。
 */
public class PathHelper {

    private static String dir() {
        File dir = new File(AppContext.getContext().getCacheDir(), "images");
        // Called on every path request so the folder exists before a file is written there.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 裁剪输出文件，同一名称得到同一路径
     */
    public static String createCropPath(String name) {
        // Same name, same path: name "1" always maps to crop_1.jpg.
        return dir() + File.separator + "crop_" + name + ".jpg";
    }

    /**
     * 新的图片文件路径
     */
    public static String createImagePath() {
        return dir() + File.separator + "img_" + System.currentTimeMillis() + ".jpg";
    }
}
