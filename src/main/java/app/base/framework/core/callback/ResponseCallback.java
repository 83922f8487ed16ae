package app.base.framework.core.callback;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * Result of a request, delivered on the main thread. response may be null on success, error may be
 * null on failure.
 */
public interface ResponseCallback<T> {

    void onSuccessResponse(T response);

    void onErrorResponse(ResponseBean error);
}
