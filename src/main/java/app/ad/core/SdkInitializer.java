/*
 * Groups startup helpers around the X5 WebView core, services, tracking, the clipboard, the user
 * account and memory. initX5Environment starts the core asynchronously; its view-ready callback
 * stores x5Ready and then runs setup, which preloads a short-lived WebView. Other helpers run
 * independently: clipboard scheme handling after a delay, refreshing or registering the user, the
 * channel check used by ad prompts, and freeing memory when the app goes to the background.
 */
package app.ad.core;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import app.account.AccountApi;
import app.init.HttpHelper;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import app.util.Logger;
import app.modules.common.utils.device.PhoneUtils;
import app.ad.core.ImageLoader;

public class SdkInitializer {

    /**
     * 预加载WebView
     */
    public static void setup(final Context context) {
        // Called from the X5 view-ready callback, so the preload runs only after the X5 state is
        // known.
        preloadWebView(context);
    }

    /**
     * 延迟读取剪贴板内容并处理
     */
    public static void handleClipboardLater(final Activity activity, Handler handler) {
        // Reading waits 300 ms on the given handler before it starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardHelper.readClipboard(activity, new ResponseCallback<String>() {
                    @Override
                    public void onSuccessResponse(String scheme) {
                        // Only a successfully read text is handled as a scheme; read errors are
                        // ignored.
                        LaunchHelper.handleSchemeUrl(activity, scheme);
                    }

                    @Override
                    public void onErrorResponse(ResponseBean error) {
                    }
                });
            }
        }, 300);
    }

    /**
     * 如果有登录账号，刷新账号信息
     */
    public static void refreshOrRegisterUser(Context context) {
        //获取用户信息（如果本地有accountCode）
        if (!TextUtils.isEmpty(AppPrefs.getAccountCode(context))) {
            // A stored account code means an existing user is refreshed; with none, registration
            // or login runs with a null callback.
            AccountApi.refreshUserInfo(context);
        } else {
            //本地无账号时注册或登录
            AccountApi.registerOrLogin(context, null);
        }
    }

    /**
     * 初始化X5内核
     */
    public static void initX5Environment(final Context context) {
        // Measures only the time spent inside the init call; the callbacks arrive later and are
        // not included.
        long initX5Start = System.currentTimeMillis();
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Logger.info("onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Logger.info("onViewInitFinished：" + isX5);
                // x5Ready is written only here, so it stays false until the X5 view init reports
                // back.
                setX5Ready(isX5);

                setup(context);
            }
        });
        Logger.debug("initX5Start: " + (System.currentTimeMillis() - initX5Start));
    }

    /**
     * 同步数据初始化
     */
    public static void initServices(Context context) {
        PhoneUtils.initDeviceInfo(context);

        HttpHelper.onAppStart(context);

        // Fully qualified because this class shares its simple name with the one in app.init.
        app.init.SdkInitializer.initAllSdks(context);
    }

    /**
     * 当前渠道是否在指定渠道列表中
     */
    public static boolean isChannelAllowed(Context context) {
        // Only the keys are checked; for example channel vivo returns true, any unlisted channel
        // returns false, and a null name returns false because HashMap.containsKey(null) finds no
        // entry.
        Map<String, String> allowedChannels = new HashMap<>();
        allowedChannels.put("tengxun", "tengxun");
        allowedChannels.put("baidu", "baidu");
        allowedChannels.put("k360", "k360");
        allowedChannels.put("huawei", "huawei");
        allowedChannels.put("pc6", "pc6");
        allowedChannels.put("pp", "pp");
        allowedChannels.put("vivo", "vivo");

        String channelCode = LaunchHelper.getChannelName(context);
        return allowedChannels.containsKey(channelCode);
    }

    public static void initTracking(Context context) {
        HttpHelper.initNetwork(context);
        app.init.SdkInitializer.preInitUmeng(context);
    }

    public static void reportEvent(Context context, String eventId) {
    }

    /**
     * Set from the X5 callback through setX5Ready; false until then.
     */
    public static boolean x5Ready;

    public static void preloadWebView(Context context) {
        final Map<String, Long> loadTimes = new HashMap<>();
        // Built on a MutableContextWrapper around the application context so the preloaded WebView
        // holds no activity.
        final WebView webView = new WebView(new MutableContextWrapper(context.getApplicationContext()), null);
        GlobalDataStore.getInstance().getBusinessGlobalInfo();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // Start times are kept per URL to log how long each page took.
                loadTimes.put(url, System.currentTimeMillis());
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips the timing log for URLs that have no recorded start.
                if (loadTimes.containsKey(url)) {
                    Logger.verbose(url + " ,preInitWebView onPageFinished Times: " + (System.currentTimeMillis() - loadTimes.get(url)));
                }
                super.onPageFinished(webView, url);

                // The WebView is destroyed 3000 ms after a page finishes on the main thread.
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.destroy();
                    }
                }, 3000);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load instead of continuing.
                sslErrorHandler.cancel();
            }
        });
    }

    public static void clearMemory(Context context) {
        //清理图片内存缓存并触发GC
        ImageLoader.getInstance(context).clearMemoryCache();
        // These calls only request collection; the runtime decides when memory is actually freed.
        System.gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Returns the value it was given after storing it in the shared flag.
     */
    public static boolean setX5Ready(boolean x5Ready) {
        SdkInitializer.x5Ready = x5Ready;
        return x5Ready;
    }
}
