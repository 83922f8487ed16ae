package app.web.bridge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import java.net.URISyntaxException;

import app.util.Logger;
import lib.web.browser.WebLauncher;

/**
 * WebView helpers of the in-app web page.
 */
public class WebViewUtils {

    /** Detaches and destroys the view. */
    public static void destroyWebView(WebView webView) {
        // The view is removed from its parent before it is destroyed, so the layout does not keep
        // holding a destroyed view.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }

    /** Handles "intent://" links (started as the intent they describe); true when handled. */
    public static boolean handleUrl(Context context, String url) {
        // Any other scheme, such as https, returns false and is left to the WebView.
        if (!url.startsWith("intent://")) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            Logger.error(e);
        }
        return true;
    }

    public static void openUrl(Context context, String url) {
        WebLauncher.openUrl(context, url);
    }
}
