/*
 * Builds the JSON reply object for dsbridge JS calls and hands it to the call's CompletionHandler.
 */
package app.web.bridge.js;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * JS 桥的回复：{"code":0,"msg":"success","data":...}，失败时 code 为 -1
 */
public class JsResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;

    public static JSONObject build(int code, String msg, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            // A null data leaves the key out, so success and failure send only code and msg.
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    public static void successWithData(CompletionHandler<Object> callback, JSONObject data) {
        callback.complete(build(CODE_SUCCESS, "success", data));
    }

    /**
     * The unchecked cast lets success and failure accept a handler of any type parameter.
     */
    @SuppressWarnings("unchecked")
    public static void success(CompletionHandler<?> callback) {
        ((CompletionHandler<Object>) callback).complete(build(CODE_SUCCESS, "success", null));
    }

    @SuppressWarnings("unchecked")
    public static void failure(CompletionHandler<?> callback) {
        ((CompletionHandler<Object>) callback).complete(build(CODE_FAILURE, "failure", null));
    }
}
