/*
 * Serves WebView requests whose host is appassets.local from the app's assets, and returns null
 * for every other request so it loads normally. One shared instance handles both the URL form and
 * the request form of the callback.
 */
package app.web.bridge.intercept;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网页资源拦截：以 https://appassets.local/ 开头的地址从 assets 读取，其余交给网络
 */
public class InterceptManager {
    public static final String LOCAL_HOST = "appassets.local";

    private static final InterceptManager instance = new InterceptManager();

    public static InterceptManager getInstance() {
        return instance;
    }

    public WebResourceResponse interceptUrl(Context context, WebView webView, String url) {
        Uri uri = Uri.parse(url);
        // Only the host is compared, so any scheme on that host is served from assets.
        if (!LOCAL_HOST.equals(uri.getHost()) || uri.getPath() == null) {
            return null;
        }
        try {
            InputStream in = context.getAssets().open(uri.getPath().substring(1));
            return new WebResourceResponse(mimeType(uri.getPath()), "UTF-8", in);
        } catch (IOException e) {
            return null;
        }
    }

    public WebResourceResponse interceptRequest(Context context, WebView webView, WebResourceRequest request) {
        return interceptUrl(context, webView, request.getUrl().toString());
    }

    /**
     * Any path not ending in .js, .css or .png, for example a .json file, is labelled text/html.
     */
    public static String mimeType(String path) {
        if (path.endsWith(".js")) {
            return "application/javascript";
        } else if (path.endsWith(".css")) {
            return "text/css";
        } else if (path.endsWith(".png")) {
            return "image/png";
        }
        return "text/html";
    }
}
