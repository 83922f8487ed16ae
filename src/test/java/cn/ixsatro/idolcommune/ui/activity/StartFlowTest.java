/*
 * Runs the app's start and main-screen flows under Robolectric, against the `backend` that
 * AppTestBase provides. launch builds whatever activity an intent names, and started polls the
 * application's recorded starts for a class. Together they step from WelcomeActivity to
 * WelcomeAdActivity to MainActivity the way the app hands over. loggedIn prepares a registered
 * user and the audit config for tests that build MainActivity directly. The WeChat tests build a
 * signed auth reply and feed it to WXEntryActivity. Several tests reset singletons such as
 * GlobalDataStore and FeatureConfig, because that state outlives a single test.
 */
package cn.ixsatro.idolcommune.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.shadows.ShadowToast;

import app.account.AccountApi;
import app.ad.core.AdLaunchManager;
import app.ad.core.CrashHandler;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.ad.core.WeChatShare;
import app.signin.SignInHelper;
import app.base.ui.privacy.PrivacyHelper;
import app.events.EventHub;
import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.provider.GenericFileProvider;
import cn.ixsatro.idolcommune.ui.fragment.ActivityFragment;
import cn.ixsatro.idolcommune.ui.fragment.MineFragment;
import cn.ixsatro.idolcommune.wxapi.WXEntryActivity;
import lib.app.main.core.ReportHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.ad.core.AppPrefs;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.widget.NavigationbarBottom;
import cn.lanlelin.adunion.ui.activity.WelcomeAdActivity;
import cn.lanlelin.sign_in.model.SignInConfigModel;
import lib.base.privacy.consent.PrivacyConsent;
import signin.dialog.SignInDialog;
import signin.store.SignInManager;

/**
 * J1-J4, J9: the start from the launcher, the WeChat re-login, the main screen, back from the
 * background; all on the backend stand-in.
 */
public class StartFlowTest extends AppTestBase {

    /**
     * The application whose shadow records the screens the app starts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity an intent names and returns it (created, started, resumed). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // The class comes from the intent's component. An intent without a component would
            // throw NullPointerException here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an unchecked failure, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to open a screen of the given class and returns its intent. */
    Intent started(Class<?> type) {
        // The match is kept outside the lambda, because waitFor may run it several times.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Drains every recorded start on each poll. Starts of other classes are consumed and
            // lost, so a later started call cannot find a screen an earlier call skipped past.
            while (next != null && found[0] == null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The system's answer to the last permission request: everything denied. */
    static void denyPermissions(Activity activity) {
        // Answers the last request with every permission denied. This throws NullPointerException
        // if the activity asked for none.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    WelcomeActivity launchApp() {
        // The launcher intent from the manifest. The cast in launchApp fails if it does not name
        // WelcomeActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return launch(intent);
    }

    /** The privacy dialog, even where a late reply of the last test's screens opened another. */
    static Dialog privacyDialog() {
        // The dialog is chosen by its agree button rather than by order, because an earlier test's
        // late replies may add other dialogs.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_privacy_agree) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no privacy dialog");
    }

    @Test
    public void newUserAcceptsPrivacyAndReachesTheTabs() {
        WelcomeActivity welcome = launchApp();
        Dialog privacy = privacyDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(PrivacyConsent.isAgreed(app));

        // With permissions denied, the welcome screen still goes on to the ad splash and finishes.
        denyPermissions(welcome);
        WelcomeAdActivity ad = launch(started(WelcomeAdActivity.class));
        assertTrue(welcome.isFinishing());
        // Accepting privacy registers the user: a login flag and an account code are stored.
        assertTrue(AppPrefs.isLogined(app));
        assertFalse(AppPrefs.getAccountCode(app).isEmpty());
        // the main screen may come before the audit config fetched after the consent
        lib.app.main.core.FeatureConfig.getInstance().cheerTabEnabled = null;
        // Clearing both fields gives MainActivity the same starting state whether or not that
        // fetch has finished.
        GlobalDataStore.getInstance().setAdChannel(null);

        MainActivity main = launch(started(MainActivity.class));
        assertTrue(ad.isFinishing());
        NavigationbarBottom bar = main.findViewById(R.id.tab_bottom);
        StringBuilder names = new StringBuilder();
        for (View tab : bar.tabs) {
            names.append(((TextView) tab.findViewById(R.id.tv_tab_name)).getText()).append(' ');
        }
        // Each name is followed by a space, so the expected string ends with one. The four tabs
        // show while cheer-tab visibility is unset.
        assertEquals("商城 应援 活动 我的 ", names.toString());
        // With no "position" extra, the first tab is selected.
        assertEquals(0, bar.getSelectedPosition());
    }

    @Test
    public void decliningPrivacyClosesOnlyTheDialog() {
        WelcomeActivity welcome = launchApp();
        Dialog privacy = privacyDialog();
        // Declining hides the dialog, leaves the welcome screen open and stores no consent.
        privacy.findViewById(R.id.tv_privacy_disagree).performClick();
        assertFalse(privacy.isShowing());
        assertFalse(welcome.isFinishing());
        assertFalse(PrivacyConsent.isAgreed(app));
    }

    /** A start from the launcher with a stored login, up to the main screen. */
    MainActivity coldStart() {
        // Same hand-over as a new user, without the privacy dialog, because the callers have
        // already stored consent.
        WelcomeActivity welcome = launchApp();
        denyPermissions(welcome);
        launch(started(WelcomeAdActivity.class));
        return launch(started(MainActivity.class));
    }

    @Test
    public void aColdStartPromotesTodaysSignInNotTheStoredDays() {
        loggedIn();
        // Consent is stored, so the launch shows no privacy dialog.
        PrivacyHelper.setAgreed(app, true);
        // stored on an earlier day: signed; the backend's today is not
        SignInConfigModel stored = new SignInConfigModel();
        stored.hasSigned = true;
        SignInManager.getInstance().setConfig(stored);
        coldStart();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
        // The sign-in dialog's button signs in for today, which opens the reward list dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation).performClick();
        // the gift dialog offers the doubling; taken, today is done
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ad.core.RewardDialogs.RewardListDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation).performClick();
        // Taking the doubling finishes today's sign-in.
        waitFor(() -> SignInManager.getInstance().getConfig().hasDoubleSigned());

        // signed today, with a stored config that missed it: no promo, the dialog says so
        SignInManager.getInstance().setConfig(new SignInConfigModel());
        // Baseline count: an equal count after the next start shows that no sign-in dialog was
        // added.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity main = coldStart();
        // The second start learns from the server that today is signed, even though the stored
        // config is empty.
        waitFor(() -> SignInManager.getInstance().hasSigned());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        SignInHelper.showTipDialog(main);
        assertEquals("已签到", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_operation)).getText().toString());
    }

    /** The intent WeChat sends to the app's WXEntryActivity after an auth request. */
    Intent weChatAuthReply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // 0 is success in the WeChat SDK's response codes. The code is what the app sends on to
        // its server.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "idolcommune_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The message content names this app's WeChat app id. The same content and SDK version go
        // into the checksum extra below.
        String content = "weixin://sendresp?appid=" + WeChatShare.getAppId(app);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(app, WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_wxapi_command_type", 1);
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdk);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        return intent;
    }

    JsonObject backendUser() {
        // Reads the server's record of this device's user, the way the server sees it.
        return backend.call(DeviceInfo.getDeviceId(), "/mapi/userinfo/get_use_info", "{}").getAsJsonObject("data");
    }

    @Test
    public void loggedOutUserLogsInAgainThroughWeChat() {
        // Logs this device's user out on the server side, so the welcome screen offers the WeChat
        // login layout.
        backend.call(DeviceInfo.getDeviceId(), "/mapi/session/logout", "{}");
        PrivacyHelper.setAgreed(app, true);
        WelcomeActivity welcome = launchApp();
        denyPermissions(welcome);
        waitFor(() -> welcome.loginLayout.getVisibility() == View.VISIBLE);
        assertFalse(AppPrefs.isLogined(app));

        welcome.loginLayout.performClick();
        // Building WXEntryActivity with the reply makes it pass the code on, as WeChat would after
        // the login tap.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAuthReply("wx-code-1")).setup();
        assertNotNull(started(WelcomeAdActivity.class));
        // The server has cleared its logout flag, and the stored login follows afterwards.
        assertEquals(0, backendUser().get("isLogout").getAsInt());
        waitFor(() -> AppPrefs.isLogined(app));
    }

    @Test
    public void cancelledAccountBindsWeChatAgain() {
        // A cancelled account gets the register layout instead of the login layout.
        backend.call(DeviceInfo.getDeviceId(), "/mapi/session/logout_account", "{}");
        PrivacyHelper.setAgreed(app, true);
        WelcomeActivity welcome = launchApp();
        denyPermissions(welcome);
        waitFor(() -> welcome.registerLayout.getVisibility() == View.VISIBLE);

        welcome.registerLayout.performClick();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAuthReply("wx-code-2")).setup();
        assertNotNull(started(WelcomeAdActivity.class));
        assertEquals("微信绑定成功", ShadowToast.getTextOfLatestToast());
        // After the auth reply the server marks the WeChat account as bound, and a toast reports
        // it.
        assertEquals(1, backendUser().get("isBindingWechatAccount").getAsInt());
    }

    /** A registered user and the audit config, as the start leaves them before the main screen. */
    void loggedIn() {
        // The channel is cleared first, so the wait below can only end on a freshly fetched value.
        GlobalDataStore.getInstance().setAdChannel(null);
        AccountApi.registerOrLogin(app, null);
        LaunchHelper.fetchAdChannel(app);
        waitFor(() -> AppPrefs.isLogined(app) && GlobalDataStore.getInstance().adChannel != null);
    }

    @Test
    public void mainScreenStartsAtATabAndSwitchesTabs() {
        loggedIn();
        Intent intent = new Intent(app, MainActivity.class);
        // The "position" extra picks the starting tab, and index 2 is the activity tab.
        intent.putExtra("position", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NavigationbarBottom bar = main.findViewById(R.id.tab_bottom);
        assertEquals(2, bar.getSelectedPosition());
        assertTrue(main.currentFragment instanceof ActivityFragment);
        // Each tab shown reports a code, and the last one recorded belongs to the current tab: 8
        // for tab 2 and 11 for tab 3.
        assertEquals(8, (int) last(ReportHelper.getInstance().reported));

        bar.tabs[3].performClick();
        assertTrue(main.currentFragment instanceof MineFragment);
        assertEquals(3, bar.getSelectedPosition());
        assertEquals(11, (int) last(ReportHelper.getInstance().reported));
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    static <T> T last(java.util.List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void backOnceOnlyWarnsTheSecondLeaves() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // The first back only warns with a toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The shown toast count stays at 1, so the second back shows no further warning, and the
        // screen is still open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void clipboardInviteCodeBindsTheInviter() {
        // Registers a second device as the inviter and reads its invite code from the reply.
        JsonObject inviter = backend.call("inviter-device", "/mapi/session/register_login", "{}").getAsJsonObject("data");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is embedded in the "#register|...#" form inside other text on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "快来一起应援#register|" + inviter.get("exclusiveInviteCode").getAsString() + "#"));
        loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advances the main-thread clock past the delay before the clipboard is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        waitFor(() -> backendUser().has("inviterAccountId")
                && backendUser().get("inviterAccountId").getAsString().equals(inviter.get("accountId").getAsString()));
        // After binding, the clipboard is cleared or emptied, so the same code is not used again.
        waitFor(() -> !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemAt(0).getText().length() == 0);
    }

    @Test
    public void loginExpiredClearsTheStoredLogin() {
        loggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // An account code the server does not know. The next user-info request then comes back as
        // logged out.
        AppPrefs.setAccountCode(app, "AC-someone-else");
        AccountApi.refreshUserInfo(app);
        waitFor(() -> !AppPrefs.isLogined(app));
        assertEquals("您未登录或登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The app clears the stored code to an empty string and shows the expiry toast.
        assertEquals("", AppPrefs.getAccountCode(app));
    }

    @Test
    public void backFromTheBackgroundOnANewDayRefreshesAndShowsTheSplash() {
        loggedIn();
        // Counts from zero, so that stopping the only activity sends the app to the background.
        AdLaunchManager.getInstance().activityCount = 0;
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        // Going to the background flags the splash to be shown on return.
        assertTrue(AdLaunchManager.getInstance().pendingShow);

        // a night passes; the business info says: show the splash after 30 s away
        AppPrefs.setLeaveAppTime(app, System.currentTimeMillis() - 24L * 3600 * 1000);
        BusinessGlobalInfoDto business = new BusinessGlobalInfoDto();
        business.advertTimeAgain = 30;
        GlobalDataStore.getInstance().setBusinessGlobalInfo(business);
        // Clearing the app info lets the wait below detect the refresh made on return.
        GlobalDataStore.getInstance().setAppGlobalInfo(null);

        controller.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // On return the app starts WelcomeAdActivity.
        assertNotNull(started(WelcomeAdActivity.class));
        waitFor(() -> GlobalDataStore.getInstance().getAppGlobalInfo() != null
                && GlobalDataStore.getInstance().getBusinessGlobalInfo().advertTimeAgain == 0);
    }

    @Test
    public void crashHandlerNetworkNoticeAndFileProvider() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Startup installs CrashHandler, or a nested class of it, as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
                .startsWith(CrashHandler.class.getName()));

        final int[] ticks = {0};
        // Counts ticks from EventHub, which a connectivity broadcast should cause.
        EventHub.getInstance().tickListeners.add(() -> ticks[0]++);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Receivers run on the main looper, so it must run before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ticks[0] > 0);

        // the authority the update download and sharing use is served by the app's provider
        assertEquals(GenericFileProvider.class.getName(), app.getPackageManager()
                .resolveContentProvider(app.getPackageName() + ".fileprovider", 0).name);
    }

    /**
     * With audit data hiding the cheer tab, the bar has three tabs, so "mine" is at index 2 and
     * still reports 11.
     */
    @Test
    public void auditWithoutTheCheerTabGivesThreeTabs() {
        loggedIn();
        // Clears any cached tab decision, so it is read again from the channel set below.
        lib.app.main.core.FeatureConfig.getInstance().cheerTabEnabled = null;
        GlobalDataStore.getInstance().setAdChannel(new com.google.gson.Gson().fromJson(
                "{\"idgs\":[{\"channel\":\"official\",\"isCheerShow\":false,\"versionCode\":1}]}",
                cn.ixsatro.idolcommune.data.model.AdChannelVo.class));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            NavigationbarBottom bar = main.findViewById(R.id.tab_bottom);
            assertEquals(3, bar.tabs.length);
            bar.tabs[2].performClick();
            assertTrue(main.currentFragment instanceof MineFragment);
            assertEquals(11, (int) last(ReportHelper.getInstance().reported));
        } finally {
            // Resets both singletons so the three-tab state does not reach later tests.
            lib.app.main.core.FeatureConfig.getInstance().cheerTabEnabled = null;
            GlobalDataStore.getInstance().setAdChannel(null);
        }
    }

    @Test
    public void logoutClosesEveryScreen() {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Exiting from any one screen finishes every open one, clears the login and starts
        // WelcomeActivity.
        LaunchHelper.exitToWelcomeNow(about);
        assertTrue(main.isFinishing() && about.isFinishing());
        assertFalse(AppPrefs.isLogined(app));
        assertNotNull(started(WelcomeActivity.class));
    }
}
