/*
 * A Glide wrapper. The static load methods each start a Glide request bound to the context they
 * are given. The lazily created singleton holds only the application context, which it uses to
 * clear Glide's memory cache.
 */
package app.ad.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image url into a view with Glide. load, loadImage, display and displayImage are one call.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // Keeping the application context means the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot create two instances. The first caller's context is the
     * one kept, and later contexts are ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public void clearMemoryCache() {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void load(Context context, String url, ImageView view) {
        // Glide.with ties the request to the lifecycle of the given context, so an activity
        // context stops the load when that activity is destroyed.
        Glide.with(context).load(url).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void display(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadWithOptions(Context context, String url, ImageView view, RequestOptions options) {
        // The given RequestOptions are layered onto the request before it goes into the view.
        Glide.with(context).load(url).apply(options).into(view);
    }
}
