/*
 * Singleton whose single step hooks ActivityStack into the application's activity lifecycle
 * callbacks, so it sees activities created afterwards.
 */
package lib.base.common.app.init;

import android.app.Application;

import app.base.ActivityStack;

/**
 * 启动引导：在隐私同意检查之前运行一次
 */
public class Bootstrapper {
    private static final Bootstrapper instance = new Bootstrapper();

    public static Bootstrapper getInstance() {
        return instance;
    }

    public void bootstrap(Application application) {
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
