/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks that register installs on the Application. When the count drops to zero,
 * prepareColdStart saves the leave time, sets pendingShow and clears image memory. The next
 * activity start sees pendingShow and runs onAppForeground, which clears the flag. It then
 * refreshes global, account, sign-in and lottery data if the calendar day changed, and opens the
 * welcome ad if the app was away long enough. pendingShow starts false, so the very first launch
 * never goes through this path.
 */
package app.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.lanlelin.adunion.ui.activity.WelcomeAdActivity;

import app.account.AccountApi;
import app.signin.SignInHelper;
import app.base.probability.lottery.LotteryManager;
import app.base.framework.core.global.AppContext;
import common.base.support.utils.helper.DateUtils;
import app.util.Logger;
import app.library.quick.util.time.TimeManager;

/**
 * 处理广告和冷启动
 */
public class AdLaunchManager {

    /**
     * Set when the last started activity stops and cleared by onAppForeground, so each return from
     * background triggers the foreground work once.
     */
    public boolean pendingShow;
    /**
     * Count of activities started but not yet stopped; zero means no activity is visible.
     */
    public int activityCount;

    public static final AdLaunchManager instance = new AdLaunchManager();

    public static AdLaunchManager getInstance() {
        return instance;
    }

    public final void onAppForeground(Activity activity) {
        pendingShow = false;
        checkNewDay(activity);
        showWelcomeAd(activity);
    }

    /**
     * 如果是新的一天，则刷新账号信息
     */
    public final void checkNewDay(Context context) {
        // Compares the leave time saved by prepareColdStart with now, so the refresh below happens
        // only on the first return after midnight.
        boolean isSameDay = DateUtils.isSameDay(AppPrefs.getLeaveAppTime(context), TimeManager.getInstance().getCurrentTime());
        Logger.info("checkDifferentDay isTheSameDay: " + isSameDay);
        if (!isSameDay) {
            //刷新基础信息
            LaunchHelper.fetchGlobalInfo(context);
            AccountApi.refreshUserInfo(context);
            SignInHelper.loadSignInConfig();
            LotteryManager.getInstance().refreshDrawCount();
        }
    }

    public final void showWelcomeAd(final Activity activity) {
        long leaveTime = AppPrefs.getLeaveAppTime(activity);
        // Milliseconds spent in the background, since both values come from the same time source.
        long awayTime = TimeManager.getInstance().getCurrentTime() - leaveTime;
        // The configured value is in seconds; for example 30 becomes 30000 ms, and an away time of
        // 45000 ms then shows the ad.
        long timeInterval = GlobalDataStore.getInstance().getAdvertTimeAgain() * 1000L;
        Logger.info("timeInterval: " + timeInterval + " ,diffrentTime: " + awayTime);
        //timeInterval 为0时不显示开屏广告
        if (timeInterval > 0 && awayTime >= timeInterval) {
            // Posted 100 ms later on the main thread instead of being started inside the lifecycle
            // callback.
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //从后台切换到前台
                    WelcomeAdActivity.start(activity);
                }
            }, 100);
        }
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented before the check, so a start that returns from background already
                // counts itself.
                activityCount++;
                if (pendingShow) {
                    handleStart(AdLaunchManager.this, activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // When moving between activities the new one starts before the old one stops, so
                // the count stays above zero and this branch does not run.
                if (activityCount == 0) {
                    handleStop(AdLaunchManager.this, activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }
        });
    }

    /**
     * 从后台切换到前台
     */
    public static void handleStart(AdLaunchManager manager, Activity activity) {
        //程序从后台切换到了前台
        manager.onAppForeground(activity);
    }

    /**
     * App切换到后台
     */
    public static void handleStop(AdLaunchManager manager, Activity activity) {
        manager.prepareColdStart(activity);
    }

    /**
     * app切换到后台时，记录离开时间
     */
    public final void prepareColdStart(Activity activity) {
        // Raised before saving the time so the next start knows it follows a background period.
        pendingShow = true;
        AppPrefs.setLeaveAppTime(activity, TimeManager.getInstance().getCurrentTime());

        //切换到后台时，清除占用的内存
        SdkInitializer.clearMemory(activity);
    }
}
