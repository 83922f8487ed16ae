package app.base.framework.core.callback;

/**
 * A ResponseCallback that is also told the server code and the request tag before the result.
 */
public interface ResponseStatusListener<T> extends ResponseCallback<T> {

    default void onStatus(int status, Object flag) {
    }

    default void onResult(int responseCode, Object tag) {
    }
}
