/*
 * Answers JavaScript calls from the page through DSBridge: each bridge method takes the call's
 * argument and a CompletionHandler, and replies through JsResponse or by completing the handler
 * itself. The methods read and act on the Activity passed to the constructor: they finish it,
 * start new pages from it, or show a reward ad on it. destroy() clears that reference when the
 * owning screen tears down.
 */
package cn.brivirix.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.ad.core.AdVideoHelper;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.util.ForceExitHelper;
import app.util.Logger;
import app.base.framework.core.global.AppContext;
import app.base.framework.core.callback.ResponseCallback;
import app.web.bridge.js.JsResponse;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JsApi {

    /**
     * Set only by the constructor and cleared by destroy().
     */
    public Activity mActivity;

    public JsApi(Activity activity) {
        mActivity = activity;
    }

    /**
     * The bridge argument must be a JSONObject; any other type makes the cast throw
     * ClassCastException.
     */
    private JSONObject getJsonObject(Object object) {
        return (JSONObject) object;
    }


    @JavascriptInterface
    public void getUserInfo(Object object, CompletionHandler<Object> resultCallback) {
        // If the stored user JSON fails to parse, the catch below swallows the error. The reply
        // still reports success, carrying whichever fields were put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ssid", AppPrefs.getAccountCode(mActivity));
            jsonObject.put("appName", ForceExitHelper.getAppName(mActivity));
            JSONObject userJson = new JSONObject(GlobalDataStore.getInstance().getUserDtoJson());
            jsonObject.put("user", userJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("getUserInfo: " + jsonObject);
        JsResponse.successWithData(resultCallback, jsonObject);
    }

    @JavascriptInterface
    public void pop(Object object, CompletionHandler<Object> resultCallback) {
        // Closes the host screen, then reports success to the page.
        mActivity.finish();
        JsResponse.success(resultCallback);
    }

    @JavascriptInterface
    public void push(Object param, CompletionHandler<Object> resultCallback) {
        JSONObject jsonObject = getJsonObject(param);
        try {
            // getString throws JSONException when "url" is absent, and the page then receives a
            // failure.
            String url = jsonObject.getString("url");
            WebViewActivity.start(mActivity, url);
            JsResponse.success(resultCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            JsResponse.failure(resultCallback);
        }
    }

    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public void testAsyn(Object msg, CompletionHandler<String> cb) {
        cb.complete(msg + " [ asyn call]");
    }

    @JavascriptInterface
    public void watchAdVideo(Object object, CompletionHandler<Object> jsCallback) {
        // Bridge calls arrive off the main thread, so the ad flow is posted to the main handler
        // before it touches the Activity.
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = getJsonObject(object);
                String adKey = null;
                try {
                    adKey = jsonObject.getString("adKey");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing "adKey" leaves adKey null, and an empty value counts the same; both
                // fall back to the default key.
                adKey = TextUtils.isEmpty(adKey) ? "reward_video_default_ad" : adKey;

                // The page's callback receives success or failure depending on which
                // ResponseCallback branch the ad helper invokes.
                AdVideoHelper.showRewardTip(
                        mActivity,
                        adKey,
                        null,
                        new ResponseCallback() {
                            @Override
                            public void onErrorResponse(ResponseBean error) {
                                JsResponse.failure(jsCallback);
                            }

                            @Override
                            public void onSuccessResponse(Object response) {
                                JsResponse.success(jsCallback);
                            }
                        }
                );

            }
        });
    }


    public void destroy() {
        mActivity = null;
    }

}
