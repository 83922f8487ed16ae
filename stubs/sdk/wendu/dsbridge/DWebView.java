// Stand-in for the JS bridge library's DWebView (wendu.dsbridge.DWebView) over the X5 WebView: JS calls reach the @JavascriptInterface methods of the added objects, replies reach JS.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;


/**
 * The page calls {@code _dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: "name"}))}.
 * A method {@code (Object)} answers at once: the call returns {@code {"code":0,"data":result}}. A method
 * {@code (Object, CompletionHandler)} answers later: {@code complete(result)} calls {@code window[name](result)}
 * on the page once and deletes it. A page helper:
 * <pre>
 * var dsBridge = {n: 0, call: function (m, a, cb) { var s; if (typeof cb == 'function') { s = 'dscb' + (dsBridge.n++); window[s] = cb; }
 *   return JSON.parse(_dsbridge.call(m, JSON.stringify({data: a === undefined ? null : a, _dscbstub: s})) || '{}').data; }};
 * </pre>
 */
public class DWebView extends com.tencent.smtt.sdk.WebView {

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), "_dsbridge");
    }

    /** the object the page sees as _dsbridge */
    public class BridgeInterface {
        @JavascriptInterface
        public String call(String method, String argJson) {
            return handleCall(method, argJson);
        }
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** runs one call from the page; returns the JSON the page gets back at once */
    private String handleCall(String method, String argJson) {
        int dot = method.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        try {
            JSONObject args = new JSONObject(argJson == null ? "{}" : argJson);
            Object data = args.isNull("data") ? null : args.get("data");
            final String stub = args.optString("_dscbstub", null);
            if (target != null) {
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                        continue;
                    }
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        m.invoke(target, data, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object result) {
                                reply(stub, result);
                            }
                        });
                        return reply(0, null);
                    }
                    if (types.length == 1) {
                        return reply(0, m.invoke(target, data));
                    }
                }
            }
            return reply(-1, "no such method: " + method);
        } catch (Exception e) {
            return reply(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    private static String reply(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    private void reply(final String stub, Object result) {
        if (stub == null || stub.isEmpty()) {
            return;
        }
        String value = new JSONArray().put(result).toString();
        final String script = "(function(){var f=window['" + stub + "'];if(f){delete window['" + stub + "'];f("
                + value.substring(1, value.length() - 1) + ");}})()";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }
}
