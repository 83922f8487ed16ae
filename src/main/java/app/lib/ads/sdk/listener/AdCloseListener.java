/*
 * A one-method callback for when an ad closes.
 */
package app.lib.ads.sdk.listener;

public interface AdCloseListener {
    void onAdClose();
}
