/*
 * Sends one HTTP call to the backend on a shared cached thread pool and hands the outcome back on
 * the main thread. Callers fill the request through setters, then execute, executeSilent,
 * executeUpload, get or post queues perform. perform resolves the URL, appends params or writes a
 * JSON or multipart body, adds the account and device headers, and reads the whole reply into
 * memory. The reply is then passed on as a stream, parsed with Gson, or turned into an error.
 * deliverSuccess and deliverError post the result so that a ResponseStatusListener sees the status
 * before the callback. The worker reads the fields later, so the setters belong before the execute
 * call.
 */
package app.base.framework.net;

import android.os.Handler;
import android.os.Looper;

import app.ad.core.AppPrefs;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.callback.ResponseStatusListener;
import app.base.framework.core.global.AppContext;
import app.library.quick.util.time.TimeManager;
import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the backend. It runs on a worker thread; the callback is called on the main thread.
 * The reply is parsed with Gson into the response type (with no type the body is handed over as an
 * InputStream). res_code 200 is success, 401 is an expired login; any other code or a failure goes
 * to onErrorResponse. Params go into the query string (multipart fields for executeUpload).
 * Every request carries the stored account code and the device id as headers. When the system
 * property app.api.base is set (e.g. http://127.0.0.1:8787) it replaces the scheme and host of
 * every URL. The server clock follows each reply's Date header.
 */
public class HttpRequest {

    /**
     * Compared with res_code in an AppResponseDto reply, and also the code handed to
     * deliverSuccess for untyped replies.
     */
    public static final int CODE_SUCCESS = 200;
    /**
     * Only this code, on its way through deliverError, fires the app's login-expired listener, and
     * only when the request is not silent.
     */
    public static final int CODE_LOGIN_EXPIRED = 401;
    public static final String HEADER_ACCOUNT_CODE = "Account-Code";
    public static final String HEADER_DEVICE_ID = "Device-Id";

    /**
     * One pool serves all requests; a cached pool starts a new thread when none is idle, so
     * concurrent requests do not queue behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();

    private String url;
    private Type responseType;
    private String body;
    /**
     * Insertion order is kept, so query params and multipart fields go out in the order they were
     * set; merging the same key again replaces the value in its original position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * These are applied after the account and device headers, so an entry with the same name
     * replaces them.
     */
    private final Map<String, Object> headers = new LinkedHashMap<>();
    /**
     * Read only by multipart uploads; setFiles stores the caller's list itself, not a copy.
     */
    private List<String> files = new ArrayList<>();
    /**
     * Handed back unchanged to a ResponseStatusListener with each status code.
     */
    private Object tag;
    private ResponseCallback callback;
    /**
     * Only forwarded to HttpURLConnection.setUseCaches.
     */
    private boolean cacheEnabled;
    private boolean showLoading;
    /**
     * Set only by executeSilent and read in deliverError to keep the login-expired listener from
     * firing.
     */
    private boolean silent;

    public static HttpRequest create() {
        return new HttpRequest();
    }

    public static HttpRequest newInstance() {
        return create();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResponseType(Type type) {
        this.responseType = type;
    }

    public void setType(Type type) {
        setResponseType(type);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setJsonBody(String body) {
        setBody(body);
    }

    public void setParams(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void setExtraParams(Map<String, Object> params) {
        setParams(params);
    }

    public void setHeaders(Map<String, Object> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public void setFiles(List<String> files) {
        this.files = files == null ? new ArrayList<String>() : files;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowProgress(boolean show) {
        setShowLoading(show);
    }

    public void setRefresh(boolean refresh) {
        setShowLoading(refresh);
    }

    /** POST when there is a body, GET otherwise. */
    public void execute() {
        // A non-null body means POST, even an empty string; a null body means GET.
        start(body != null ? "POST" : "GET", false);
    }

    /** Like execute, but an expired login is not reported to the app's listener. */
    public void executeSilent() {
        silent = true;
        execute();
    }

    /** Multipart POST: params as form fields, each file in a part named by params "androidFileKey". */
    public void executeUpload() {
        // Multipart skips the query string, so params travel only as form fields.
        start("POST", true);
    }

    public void get() {
        start("GET", false);
    }

    public void post() {
        start("POST", false);
    }

    private void start(final String method, final boolean multipart) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                perform(method, multipart);
            }
        });
    }

    /** Replaces scheme and host with the app.api.base property when it is set. */
    static String resolveUrl(String url) throws Exception {
        // An unset or empty property returns the URL untouched, without parsing it.
        String base = System.getProperty("app.api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        URL u = new URL(url);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + u.getFile();
    }

    private void perform(String method, boolean multipart) {
        int status = -1;
        try {
            // A missing URL ends in the catch below as an error callback with code -1, not as an
            // exception to the caller.
            if (url == null) {
                throw new IllegalStateException("no url");
            }
            StringBuilder target = new StringBuilder(resolveUrl(url));
            if (!multipart && !params.isEmpty()) {
                // Uses & when the URL already has a query, so /list?page=1 with size=20 becomes
                // /list?page=1&size=20; a null value is sent as the text null.
                target.append(target.indexOf("?") < 0 ? '?' : '&');
                boolean first = true;
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    target.append(first ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    first = false;
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target.toString()).openConnection();
            // 15 s to connect and 30 s per read; a timeout throws and ends in deliverError with
            // code -1.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(cacheEnabled);
            conn.setRequestMethod(method);
            // The account code is read when the request runs, not when it is built.
            String accountCode = AppPrefs.getAccountCode(AppContext.getContext());
            if (accountCode != null) {
                conn.setRequestProperty(HEADER_ACCOUNT_CODE, accountCode);
            }
            String deviceId = DeviceInfo.getDeviceId();
            if (deviceId != null) {
                conn.setRequestProperty(HEADER_DEVICE_ID, deviceId);
            }
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), String.valueOf(e.getValue()));
            }
            // GET writes nothing, so a body set before get() is not sent.
            if (multipart) {
                writeMultipart(conn);
            } else if ("POST".equals(method)) {
                conn.setDoOutput(true);
                // The body is labelled JSON whatever its text; a POST with no body sends zero
                // bytes.
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write((body == null ? "" : body).getBytes("UTF-8"));
                out.close();
            }
            // getResponseCode sends the request and waits for the status, after which the reply
            // headers such as Date can be read.
            status = conn.getResponseCode();
            // getDate returns 0 when the reply has no Date header, so the server clock changes
            // only on a real value.
            if (conn.getDate() > 0) {
                TimeManager.getInstance().setServerTime(conn.getDate());
            }
            // getInputStream throws for 4xx and 5xx, so the error stream is read instead; if it is
            // null, readAll returns an empty array.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] bytes = readAll(in);
            conn.disconnect();
            // Untyped requests get the raw bytes as a stream with code 200, or an error for any
            // status of 400 or more.
            if (responseType == null) {
                if (status >= 400) {
                    throw new IllegalStateException("HTTP " + status);
                }
                deliverSuccess(CODE_SUCCESS, new ByteArrayInputStream(bytes));
                return;
            }
            String text = new String(bytes, "UTF-8");
            // A blank body parses to null, which is delivered as a success unless the status is
            // 400 or more.
            Object result = text.trim().isEmpty() ? null : GSON.fromJson(text, responseType);
            // An AppResponseDto decides by res_code rather than the HTTP status: a 500 reply with
            // res_code 200 is a success, and a 200 reply with res_code 401 reaches deliverError as
            // 401. The message falls back from res_msg to msg to "HTTP <status>".
            if (result instanceof AppResponseDto) {
                AppResponseDto<?> dto = (AppResponseDto<?>) result;
                if (dto.res_code != CODE_SUCCESS) {
                    String desc = dto.res_msg != null ? dto.res_msg : dto.msg;
                    deliverError(dto.res_code, desc != null ? desc : "HTTP " + status);
                    return;
                }
            } else if (status >= 400) {
                throw new IllegalStateException("HTTP " + status);
            }
            deliverSuccess(status, result);
        } catch (Exception e) {
            // Network failures, JSON errors and the HTTP-status throws above are all reported with
            // code -1.
            deliverError(-1, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void writeMultipart(HttpURLConnection conn) throws Exception {
        // The nanoTime suffix makes it unlikely that the boundary appears in field or file data.
        String boundary = "----Boundary" + System.nanoTime();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        // The androidFileKey entry is also written as an ordinary form field by the loop below.
        Object fileKey = params.get("androidFileKey");
        for (Map.Entry<String, Object> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (String path : files) {
            File file = new File(path);
            // Every file goes into a part with the same name: "file" unless androidFileKey is set.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                    + (fileKey == null ? "file" : fileKey) + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Each file is read fully into memory before it is written.
            out.write(readAll(new FileInputStream(file)));
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The trailing -- marks the final boundary and ends the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until the end of the stream, then closes it.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
        }
        return bos.toByteArray();
    }

    private void deliverSuccess(final int code, final Object result) {
        // Each delivery posts to the main looper, so callbacks run on the UI thread in the order
        // they were posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status listener hears the code before onSuccessResponse runs.
                notifyStatus(code);
                if (callback != null) {
                    callback.onSuccessResponse(result);
                }
            }
        });
    }

    private void deliverError(final int code, final String desc) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyStatus(code);
                // An expired login goes first to the app-wide listener, then to this request's
                // callback as an error.
                if (code == CODE_LOGIN_EXPIRED && !silent && AppContext.getLoginExpiredListener() != null) {
                    AppContext.getLoginExpiredListener().onLoginExpired();
                }
                if (callback != null) {
                    callback.onErrorResponse(new ResponseBean(code, desc));
                }
            }
        });
    }

    private void notifyStatus(int code) {
        // On both success and error, a status listener gets onStatus and then onResult with the
        // same code and tag.
        if (callback instanceof ResponseStatusListener) {
            ((ResponseStatusListener) callback).onStatus(code, tag);
            ((ResponseStatusListener) callback).onResult(code, tag);
        }
    }
}
