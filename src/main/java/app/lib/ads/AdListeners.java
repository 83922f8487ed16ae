/*
 * Holds the callback interface through which BannerAd passes on a load error message.
 */
package app.lib.ads;

public class AdListeners {
    public interface BannerAdListener {
        void onError(String msg);
    }
}
