package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.util.Logger;

/**
 * Bitmap file I/O for the cached share images.
 */
public class ImageUploader {

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** A copy of the bitmap with the text drawn at (left, top). */
    public static Bitmap applyWatermark(Bitmap src, String text, int left, int top) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(24, result.getWidth() / 20f));
        new Canvas(result).drawText(text == null ? "" : text, left, top + paint.getTextSize(), paint);
        return result;
    }

    /** Writes the bitmap as PNG, replacing the file. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
