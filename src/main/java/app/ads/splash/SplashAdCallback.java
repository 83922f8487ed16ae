/*
 * Receives how a splash attempt ended: dismissal, or an error code and message.
 */
package app.ads.splash;

public interface SplashAdCallback {

    void onADDismissed();

    void onError(int code, String message);
}
