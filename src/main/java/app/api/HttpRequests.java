/*
 * Static helpers for request classes. buildRequest returns an unexecuted HttpRequest with the URL,
 * the Gson response type, the context's toString as its tag, caching and the loading indicator
 * off, and the callback, so callers can add a body before execute. buildSignedParams returns the
 * ts and sign pair.
 */
package app.api;

import android.content.Context;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import app.base.framework.util.SignGenerator;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class HttpRequests {

    public static <T> HttpRequest buildRequest(Context context,
                                               String url,
                                               TypeToken<T> responseType,
                                               ResponseCallback responseCallback) {
        HttpRequest request = HttpRequest.create();
        request.setUrl(url);
        request.setResponseType(responseType.getType());
        request.setTag(context.toString());
        request.setCacheEnabled(false);
        request.setShowLoading(false);
        request.setCallback(responseCallback);
        return request;
    }

    public static Map<String, Object> buildSignedParams(Context context) {
        Map<String, Object> signMap = new HashMap<String, Object>();

        // Whole seconds, e.g. 1700000000999 ms gives 1700000000; the signer gets this same value.
        long timestamp = System.currentTimeMillis() / 1000L;
        signMap.put("ts", timestamp);
        String sign = SignGenerator.sign(context, timestamp);
        signMap.put("sign", sign);
        return signMap;
    }
}
