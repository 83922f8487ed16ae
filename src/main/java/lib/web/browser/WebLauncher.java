package lib.web.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.brivirix.web.WebViewActivity;
import lib.base.common.util.helper.RouterConfig;

/**
 * Opens a url in the app's web page: the activity RouterConfig names, else WebViewActivity. Both
 * read the url from the "weburl" extra.
 */
public class WebLauncher {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (RouterConfig.webViewActivity != null) {
            intent.setClassName(context, RouterConfig.webViewActivity);
        }
        intent.putExtra("weburl", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
