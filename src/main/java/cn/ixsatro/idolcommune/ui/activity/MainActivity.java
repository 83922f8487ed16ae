/*
 * Hosts the app's main bottom-tab screen, with three or four tab fragments depending on whether
 * the cheer tab is enabled. ensureFragmentClasses fixes the fragment class list, initView builds a
 * matching bottom bar, and restoreFragments either reattaches saved fragments or adds the first
 * one. Every tab change, whether from the bar or from a "position" intent extra, goes through
 * selectTab. selectTab creates the fragment on demand, swaps it in with hide and show, and reports
 * a screen type. onSaveInstanceState keeps the selected index and the fragments, keyed by class
 * name, and they are read back when the activity is recreated.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;

import cn.lanlelin.common.WidgetService;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanlelin.version_update.event.UpgradeDialogDismissEvent;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.SignInEvent;
import cn.ixsatro.idolcommune.data.event.UserDataEvent;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;
import cn.ixsatro.idolcommune.ui.fragment.ActivityFragment;
import cn.ixsatro.idolcommune.ui.fragment.CheerListFragment;
import cn.ixsatro.idolcommune.ui.fragment.MallFragment;
import cn.ixsatro.idolcommune.ui.fragment.MineFragment;
import cn.ixsatro.idolcommune.ui.widget.NavigationbarBottom;

import com.bytedance.sdk.openadsdk.TTAdSdkUtil;

import app.account.AccountApi;
import app.ad.core.AppPrefs;
import app.ad.core.CrashHandler;
import lib.app.main.core.FeatureConfig;
import app.ad.core.LaunchHelper;
import lib.app.main.core.ReportHelper;
import app.ad.core.SdkInitializer;
import app.ads.helper.AdSettings;
import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import app.util.Logger;
import app.util.ToastUtils;
import app.signin.SignInHelper;
import task.helper.TaskHelper;
import app.update.VersionUpdateBusiness;

public class MainActivity extends BaseEventActivity {
    /**
     * Starts at 0, so the first back press after launch always shows the exit toast.
     */
    public long lastBackPressTime = 0;
    public boolean isDark = false;
    /**
     * Fragment class names indexed by tab position. fragments holds the matching instances, which
     * stay null until created or restored, and both arrays have the same length.
     */
    public String[] fragmentClassNames;
    public Fragment[] fragments;
    public int selectedPosition = 0;
    public Fragment currentFragment;
    public NavigationbarBottom navigationBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startAtFirstTab(Context context) {
        startAtPosition(context, 0);
    }

    public static void startAtSecondTab(Context context) {
        startAtPosition(context, 1);
    }

    public static void startAtThirdTab(Context context) {
        startAtPosition(context, 2);
    }

    public static void startAtFourthTab(Context context) {
        startAtPosition(context, 3);
    }

    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task. Both onCreate
     * and onNewIntent pass the intent to handleIntent, so the position extra is applied in either
     * case.
     */
    public static void startAtPosition(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void initView() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        navigationBar = findViewById(R.id.tab_bottom);

        int[] viewIds;
        int[] iconIds;
        int[] nameIds;
        // Must read the same flag as ensureFragmentClasses so the bar's tab count and order match
        // the fragment array: mall, cheer, activity, mine when the flag is on, and without it the
        // 002 entries are left out.
        if (FeatureConfig.getInstance().isCheerTabEnabled(appContext)) {
            viewIds = new int[]{R.id.view_tab1, R.id.view_tab2, R.id.view_tab3, R.id.view_tab4};
            iconIds = new int[]{
                    R.drawable.tab_bottom_001_selector,
                    R.drawable.tab_bottom_002_selector,
                    R.drawable.tab_bottom_003_selector,
                    R.drawable.tab_bottom_004_selector,
            };
            nameIds = new int[]{R.string.tab_bottom_001_text, R.string.tab_bottom_002_text, R.string.tab_bottom_003_text, R.string.tab_bottom_004_text};
        } else {
            viewIds = new int[]{R.id.view_tab1, R.id.view_tab2, R.id.view_tab3};
            iconIds = new int[]{
                    R.drawable.tab_bottom_001_selector,
                    R.drawable.tab_bottom_003_selector,
                    R.drawable.tab_bottom_004_selector,
            };
            nameIds = new int[]{R.string.tab_bottom_001_text, R.string.tab_bottom_003_text, R.string.tab_bottom_004_text};
        }
        navigationBar.initTabs(viewIds, iconIds, nameIds);
        navigationBar.setDelegate(new NavigationbarBottom.Delegate() {
            // The bar has already marked this tab itself, so fromBottomBar is true and selectTab
            // skips setSelectedPosition.
            public void onTabSelected(int position) {
                selectTab(position, true);
            }

            public void onTabReselected(int position) {
            }
        });
    }

    /**
     * Two presses within 2000 ms leave the app by moving the task to the back instead of finishing
     * the activity. For example, a press at 10,000 ms shows the toast and records the time. A
     * press at 11,500 ms (1,500 apart) moves the task back, while one at 12,100 ms (2,100 apart)
     * shows the toast again and resets the timer.
     */
    public final void handleBackPress() {
        long now = System.currentTimeMillis();
        if (now - this.lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出程序");
            this.lastBackPressTime = now;
            return;
        }
        moveTaskToBack(false);
    }

    public final void logPosition(int position) {
        Logger.info(String.format("posotion:%s isDark%s", position, this.isDark));
    }

    /**
     * Creates the fragment by reflection from its class name, using the public no-argument
     * constructor, and caches it. If creation fails, the exception is logged, the slot stays null
     * and null is returned, so the next call tries again.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = fragments[position];
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(fragmentClassNames[position]).newInstance();
                fragments[position] = fragment;
            } catch (InstantiationException e) {
                Logger.e(e);
            } catch (IllegalAccessException e) {
                Logger.e(e);
            } catch (ClassNotFoundException e) {
                Logger.e(e);
            }
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public final void showLoginExpired() {
        ToastUtils.show("您未登录或登录过期，请重新登录");
        LaunchHelper.resetUserData(appContext);
    }

    public final void initServices() {
        // Registered on every onCreate; when login expires the user sees a toast and LaunchHelper
        // clears the stored user data.
        AppContext.setLoginExpiredListener(new AppContext.LoginExpiredListener() {
            @Override
            public void onLoginExpired() {
                showLoginExpired();
            }
        });
        // When checkVersion returns true the promo is not shown here; onMessageEvent shows it
        // later on a non-forced UpgradeDialogDismissEvent.
        if (!VersionUpdateBusiness.checkVersion(activity)) {
            SignInHelper.showPromoIfNeeded(activity);
        }
        SdkInitializer.handleClipboardLater(activity, handler);
        TTAdSdkUtil.preloadVideo(activity);

        CrashHandler.getInstance(this);
        startService(new Intent(this, WidgetService.class));
        if (AppPrefs.isLogined(activity)) {
            TaskHelper.loadTaskList(activity, null);
        }
    }

    public final void restoreFragments(Bundle savedInstanceState) {
        // On recreation the FragmentManager has already re-added the old fragments, so they are
        // looked up under the class-name keys written by onSaveInstanceState instead of being
        // created again. Hiding them all and then showing the saved position leaves one fragment
        // visible.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragmentClassNames.length; i++) {
                fragments[i] = fm.getFragment(savedInstanceState, fragmentClassNames[i]);
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
            // getInt returns 0 when the key is absent, so the first tab is the fallback.
            selectedPosition = savedInstanceState.getInt("LAST_SELECTED_POSITION");
            currentFragment = fragments[selectedPosition];
            if (currentFragment != null) {
                transaction.show(currentFragment);
            }
            transaction.commit();
            navigationBar.setSelectedPosition(selectedPosition);
            logPosition(selectedPosition);
            return;
        }
        // On a fresh start switchFragment adds tab 0, so the later selectTab(0, false) finds it
        // already current and only updates the bar, logs and reports type 2.
        selectedPosition = 0;
        fragments[0] = getFragment(0);
        switchFragment(fragments[selectedPosition]);
        navigationBar.setSelectedPosition(selectedPosition);
        selectTab(0, false);
    }

    /**
     * Runs once; later calls keep the arrays. onCreate calls it first, before restoreFragments
     * indexes these arrays.
     */
    public final void ensureFragmentClasses() {
        if (fragmentClassNames == null) {
            if (FeatureConfig.getInstance().isCheerTabEnabled(appContext)) {
                fragmentClassNames = new String[]{MallFragment.class.getName(), CheerListFragment.class.getName(), ActivityFragment.class.getName(), MineFragment.class.getName()};
            } else {
                fragmentClassNames = new String[]{MallFragment.class.getName(), ActivityFragment.class.getName(), MineFragment.class.getName()};
            }
            fragments = new Fragment[fragmentClassNames.length];
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ensureFragmentClasses();
        initView();
        restoreFragments(savedInstanceState);
        // After the bar and the first tab exist, so a "position" extra selects its tab.
        handleIntent(getIntent());
        initServices();
        SdkInitializer.initX5Environment(appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here (x5Ready also by an X5 view init that did not load X5). onResume sets both
        // flags again, and nothing clears them on pause.
        SdkInitializer.x5Ready = false;
        AdSettings.isForeground = false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed here; every other key and action goes to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        handleBackPress();
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof UserDataEvent) {
            AccountApi.refreshUserInfo(activity);
        } else if (event instanceof SignInEvent) {
            SignInHelper.loadSignInConfig();
        } else if (event instanceof UpgradeDialogDismissEvent
                && !((UpgradeDialogDismissEvent) event).isForced()) {
            SignInHelper.showPromoIfNeeded(activity);
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public void onResume() {
        super.onResume();
        SdkInitializer.x5Ready = true;
        AdSettings.isForeground = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Writes the position and each created fragment into outState under the keys
        // restoreFragments reads. Tabs that were never created are skipped and come back as null.
        outState.putInt("LAST_SELECTED_POSITION", selectedPosition);
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragmentClassNames.length; i++) {
            if (fragments[i] != null) {
                fm.putFragment(outState, fragmentClassNames[i], fragments[i]);
            }
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Needed for the bounds check below; after onCreate it has already run and changes
        // nothing.
        ensureFragmentClasses();
        String launchUrl = intent.getStringExtra("clickLinkUrl");
        if (!TextUtils.isEmpty(launchUrl)) {
            SdkInitializer.reportEvent(appContext, launchUrl);
        }
        if (intent.hasExtra("position")) {
            int position = intent.getIntExtra("position", 0);
            // Out-of-range positions are dropped, for example 3 when only three tabs exist.
            if (position >= 0 && position < fragmentClassNames.length) {
                selectTab(position, false);
            }
        }
    }

    public synchronized void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Commits use commitAllowingStateLoss, so a switch after onSaveInstanceState does not
            // throw, though that change may not be saved.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A target that is already attached is just shown while the current one is hidden. A
            // new target is added into fl_content_main, without a hide when nothing is current
            // yet.
            if (targetFragment.isAdded() || targetFragment.isVisible() || targetFragment.isRemoving()) {
                transaction.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
            } else if (currentFragment == null) {
                transaction.add(R.id.fl_content_main, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment).add(R.id.fl_content_main, targetFragment).commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }
    }

    public final void selectTab(int position, boolean fromBottomBar) {
        selectedPosition = position;
        logPosition(position);
        switchFragment(getFragment(position));
        if (!fromBottomBar) {
            navigationBar.setSelectedPosition(selectedPosition);
        }
        // report type for the selected screen (2 mall, 5 cheer, 8 activity, 11 mine); with three
        // tabs there is no cheer tab, so positions after the first move up by one.
        int type = 2;
        // For example, with three tabs position 2 (mine) maps to 3 and reports 11, while with four
        // tabs position 2 reports 8.
        switch (fragmentClassNames.length == 3 && position > 0 ? position + 1 : position) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 5;
                break;
            case 2:
                type = 8;
                break;
            case 3:
                type = 11;
                break;
        }
        ReportHelper.getInstance().report(activity, type);
    }
}
