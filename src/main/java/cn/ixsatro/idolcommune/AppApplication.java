/*
 * Prepares the app process: multidex goes in when the base context attaches. Then onCreate sets
 * debug mode, fills the shared AppContext, starts logging, routing and bootstrap helpers,
 * registers the ad launch manager and starts tracking on every launch.
 */
package cn.ixsatro.idolcommune;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.lanlelin.privacyagreement.activity.SystemWebviewActivity;

import util.context.ContextHolder;

import app.base.framework.core.global.AppContext;
import lib.base.common.app.init.Bootstrapper;
import lib.base.common.module.init.ApplicationInitializer;
import app.util.ForceExitHelper;
import app.util.Logger;
import lib.base.common.util.helper.RouterConfig;
import lib.base.privacy.consent.PrivacyConsent;
import app.core.AppConstants;
import app.ad.core.AdLaunchManager;
import app.ad.core.SdkInitializer;

public class AppApplication extends Application {

    public final void initSdks() {
        AppContext.init(this);
        AppContext.setApplication(this);
        AppContext.setChannel("release");
        AppContext.setBuildTime("2021/11/12 11:40:48");
        ContextHolder.init(getApplicationContext());
        Logger.init(this);
        ApplicationInitializer.init(this);
        RouterConfig.webViewActivity = SystemWebviewActivity.class.getName();
        Bootstrapper.getInstance().bootstrap(this);
        AdLaunchManager.getInstance().register(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setDebugMode(AppConstants.defaultEnabled);

        initSdks();

        SdkInitializer.initTracking(this);

        // initServices runs only when both nested checks return true; otherwise this launch leaves
        // those services uninitialized.
        if (PrivacyConsent.isAgreed(this))
            if (ForceExitHelper.canStart(this)) {
                SdkInitializer.initServices(this);
            }
    }
}
