/*
 * Reports whether an ad load succeeded or failed, without any payload.
 */
package app.ads;

public interface LoadCallback {
    void onLoadSuccess();

    void onLoadFail();
}
