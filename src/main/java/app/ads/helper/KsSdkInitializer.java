package app.ads.helper;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import app.base.framework.core.global.AppContext;
import app.util.ForceExitHelper;

/**
 * Sets up the ad SDK with the app id and name from AdSettings. Debug mode follows the app's debug
 * flag.
 */
public class KsSdkInitializer {

    public static void init(Context context) {
        // While ForceExitHelper reports disabled, the SDK is left uninitialized.
        if (!ForceExitHelper.isEnabled(context)) {
            return;
        }
        //调用快手联盟广告SDK初始化
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(AdSettings.appId)
                .appName(AdSettings.appName)
                .appKey("YOUR_KS_APP_KEY")
                .appWebKey("YOUR_KS_APP_WEB_KEY")
                .showNotification(true)
                .debug(AppContext.isDebug())
                .build());
    }
}
