/*
 * Opens the JS bridge demo page from the test screen and calls the bridge's Java interface the way
 * page script would, through reflection on the object registered as _dsbridge. A synchronous call
 * returns its reply as JSON at once, an asynchronous one answers by evaluating script that names
 * its callback stub, and pop finishes the page.
 */
package cn.brivirix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import app.account.AccountApi;
import app.ad.core.AppPrefs;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.TestActivity;
import wendu.dsbridge.DWebView;

/**
 * J6: the JS bridge page opened from the test screen; its calls reach JsApi and get replies.
 */
public class WebPageTest extends AppTestBase {

    final Application app = RuntimeEnvironment.getApplication();

    /** What the page's dsBridge.call does: _dsbridge.call(method, JSON of {data, _dscbstub}). */
    static String call(Object bridge, String method, String argJson) throws Exception {
        // Looked up by reflection so the test needs no compile-time type for the bridge object; it
        // takes the method name and a JSON argument string.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        return (String) call.invoke(bridge, method, argJson);
    }

    @Test
    public void bridgePageCallsAreAnswered() throws Exception {
        // Logs in first, so getUserInfo below has an account code to return.
        AccountApi.registerOrLogin(app, null);
        waitFor(() -> AppPrefs.isLogined(app));

        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.btn_web_test).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("file:///android_asset/js-call-native.html", intent.getStringExtra("weburl"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The DWebView is the first child of webViewParent and wraps the system WebView whose
        // shadow holds the registered interfaces.
        DWebView webView = (DWebView) ((FrameLayout) page.findViewById(R.id.webViewParent)).getChildAt(0);
        android.webkit.WebView system = (android.webkit.WebView) webView.getView();
        Object bridge = shadowOf(system).getJavascriptInterface("_dsbridge");

        JSONObject syn = new JSONObject(call(bridge, "testSyn", "{\"data\":\"hello\"}"));
        assertEquals("hello［syn call］", syn.getString("data"));

        call(bridge, "getUserInfo", "{\"data\":null,\"_dscbstub\":\"dscb0\"}");
        // The async reply is run on the main looper, so it is drained before the last evaluated
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(system).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("dscb0") && script.contains(AppPrefs.getAccountCode(app)));

        call(bridge, "pop", "{\"data\":null,\"_dscbstub\":\"dscb1\"}");
        assertTrue(page.isFinishing());
    }
}
