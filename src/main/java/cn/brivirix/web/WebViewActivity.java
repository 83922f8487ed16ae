/*
 * Shows one web page in a DWebView built in code, taking the URL from the "weburl" extra that
 * start() puts in. onCreate must run readIntentUrl and initView before loadPage, because loadPage
 * needs both url and the webView that setupWebView creates. The WebViewClient routes navigations,
 * lets InterceptManager answer requests, asks the user about SSL errors and logs load times. The
 * chrome client sets the title and opens file choosers, whose results come back through
 * onActivityResult under request codes 1 and 2. onDestroy detaches the clients and bridge object
 * before destroying the view.
 */
package cn.brivirix.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.core.LaunchHelper;
import app.util.ApkDownloader;
import app.util.ForceExitHelper;
import app.util.Logger;
import app.base.framework.core.global.AppContext;
import app.web.bridge.WebViewUtils;
import app.web.bridge.intercept.InterceptManager;

import cn.lanlelin.adunion.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class WebViewActivity extends BaseActivity {

    public TextView titleView;
    public TextView debugText;

    public DWebView webView;
    public String url;
    public FrameLayout webViewParent;

    /**
     * Pending chooser callbacks, one for the single-Uri path (request code 1) and one for the
     * Uri-array path (request code 2). Each is set when a chooser opens and cleared once a result
     * is delivered.
     */
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> fileCallbackArray;

    public JsApi jsApi;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;

    public TextView rightTextView;
    /**
     * Static, so it is shared by every instance of this screen. It is also cleared when any
     * instance is destroyed.
     */
    public static RightClickListener rightClickListener;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("weburl", url);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout; it ends by
     * building the web view.
     */
    public final void initView() {
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(cn.ixsatro.idolcommune.R.id.tv_right);
        rightTextView.setOnClickListener(this);
        findViewById(cn.ixsatro.idolcommune.R.id.iv_back).setOnClickListener(this);
        webViewParent = findViewById(cn.ixsatro.idolcommune.R.id.webViewParent);
        debugText = findViewById(cn.ixsatro.idolcommune.R.id.tv_debug);

        setupWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(cn.ixsatro.idolcommune.R.layout.activity_webview);
        setStatusBarMode(false);
        readIntentUrl();
        initView();
        loadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == fileCallback) return;

            // A cancelled pick or missing data hands the page null, which resolves its request
            // with no file.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        } else if (requestCode == 2) {
            if (fileCallbackArray == null) {
                return;
            }
            // parseResult turns a cancel or empty intent into null, so the page's callback is
            // always answered.
            fileCallbackArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallbackArray = null;
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history before closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (rightClickListener != null) {
            rightClickListener = null;
        }

        if (null != jsApi) {
            jsApi.destroy();
            jsApi = null;
        }
        if (null != webViewParent) {
            // The view is detached from its parent before WebViewUtils destroys it.
            webViewParent.removeView(webView);
            webViewParent.removeAllViews();
        }
        if (webViewClient != null) {
            webView.setWebViewClient(null);
            webViewClient = null;
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(null);
            webChromeClient = null;
        }
        WebViewUtils.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    /**
     * Example: after following two links, the first two back presses go back one page each, and
     * the third finishes the activity.
     */
    public final void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final WebChromeClient createChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
                Logger.log("UserAgent: " + view.getSettings().getUserAgentString());
            }

            /**
             * @param valueCallback 回调
             * @param acceptType 需要的文件类型
             */
            public void openImageChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                // Not an override; openFileChooser forwards here. Only images are offered,
                // whatever acceptType asks for.
                Logger.log("3.0 ");
                fileCallback = valueCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Logger.log("4.1 ");
                openImageChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // If an earlier request is still waiting, it is answered with null before being
                // replaced, so the page is not left expecting a reply that never comes.
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(null);
                    fileCallbackArray = null;
                }
                fileCallbackArray = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 2);
                return true;
            }
        };
    }

    /**
     * Maps the primary error code to a message string, with unknown codes using the "invalid"
     * text. It then appends a continue tip and lets the dialog buttons call proceed() or cancel()
     * on the handler.
     */
    public final void showSslErrorDialog(Context context, WebView webView, final SslErrorHandler handler, SslError error) {
        String message = "";
        switch (error.getPrimaryError()) {
            case android.net.http.SslError.SSL_DATE_INVALID:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_date_invalid);
                break;
            case android.net.http.SslError.SSL_EXPIRED:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_expired);
                break;
            case android.net.http.SslError.SSL_IDMISMATCH:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_idmismatch);
                break;
            case android.net.http.SslError.SSL_INVALID:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_invalid);
                break;
            case android.net.http.SslError.SSL_NOTYETVALID:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_notyetvalid);
                break;
            case android.net.http.SslError.SSL_UNTRUSTED:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_untrusted);
                break;
            default:
                message = context.getString(cn.ixsatro.idolcommune.R.string.common_browser_ssl_invalid);
                break;
        }
        message += context.getString(cn.ixsatro.idolcommune.R.string.common_browser_continue_anyway_tip);

        // The user decides whether to continue loading despite the certificate error
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(cn.ixsatro.idolcommune.R.string.global_general_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.proceed();
            }
        });
        builder.setNegativeButton(context.getString(cn.ixsatro.idolcommune.R.string.global_general_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handler.cancel();
            }
        });
        builder.create().show();
    }

    public final WebViewClient createWebViewClient() {
        // Start times keyed by URL, living as long as this client. A restart of the same URL
        // overwrites its entry. Example: started at 1000 ms and finished at 1350 ms logs 350.
        final Map<String, Long> pageStartTimes = new HashMap<>();
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Finishes without a recorded start are not logged.
                if (pageStartTimes.containsKey(url)) {
                    Logger.log(url + " ,onPageFinished Times: " + (System.currentTimeMillis() - pageStartTimes.get(url)));
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                pageStartTimes.put(url, System.currentTimeMillis());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                showSslErrorDialog(activity, webView, sslErrorHandler, sslError);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A null result from the interceptor falls through to normal network loading; the
                // request-object overload below follows the same rule.
                WebResourceResponse resourceResponse = InterceptManager.getInstance().interceptUrl(appContext.getApplicationContext(), view, url);
                if (resourceResponse != null) {
                    return resourceResponse;
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WebResourceResponse resourceResponse = InterceptManager.getInstance().interceptRequest(appContext.getApplicationContext(), view, request);
                if (resourceResponse != null) {
                    return resourceResponse;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return urlHandle(webView, url);
            }

            // http(s) pages load in this view, .apk links are downloaded, other schemes are handed off
            private boolean urlHandle(WebView webView, String url) {
                if (WebViewUtils.handleUrl(appContext, url)) {
                    return true;
                }
                if (url.endsWith(".apk")) {
                    ApkDownloader.download(appContext, url);
                    return true;
                }

                if (url.startsWith("https://") || url.startsWith("http://")) {
                    webView.loadUrl(url);
                    return true;
                }

                ForceExitHelper.openUri(appContext, url);

                return true;
            }
        };
    }

    /**
     * In debug builds the label shows whether the X5 engine extension is active.
     */
    public final void loadPage() {
        webView.loadUrl(url);

        if (AppContext.isDebug()) {
            debugText.setVisibility(View.VISIBLE);
            debugText.setText(String.format("isExtension: %s", webView.getX5WebViewExtension() != null));
        } else {
            debugText.setVisibility(View.GONE);
        }
    }

    public final void setupWebView() {
        // Built in code and added to webViewParent to fill it, so onDestroy can remove and destroy
        // it explicitly.
        webView = new DWebView(
                activity,
                null
        );

        webViewParent.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));


        // Registered under the default (null) namespace, so the page calls the methods by their
        // bare names.
        jsApi = new JsApi(activity);
        webView.addJavascriptObject(jsApi, null);

        webViewClient = createWebViewClient();
        webView.setWebViewClient(webViewClient);
        webChromeClient = createChromeClient();
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();

        // Example: a default agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... Nimbus <app
        // id>/1.3.5".
        String userAgent = String.format(
                "%s Nimbus %s/%s",
                settings.getUserAgentString(),
                LaunchHelper.getAppIdentifier(appContext),
                "1.3.5"
        );

        settings.setUserAgent(userAgent);

        // Remote debugging of page contents is switched off in release builds and on in all
        // others.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AppContext.isRelease()) {
                DWebView.setWebContentsDebuggingEnabled(false);
            } else {
                DWebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    public final void readIntentUrl() {
        Intent intent = getIntent();
        url = intent.getStringExtra("weburl");

        String rightText = intent.getStringExtra("rightText");

        Logger.log("url: " + url);

    }

    @Override
    public void onClick(View v) {
        // Only the right-hand text dispatches to the static listener; other clicks, such as the
        // back icon, go to the base class.
        switch (v.getId()) {
            case cn.ixsatro.idolcommune.R.id.tv_right:
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    public interface RightClickListener {
        void onRightClick();
    }
}
