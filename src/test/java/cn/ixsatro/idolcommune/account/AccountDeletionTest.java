/*
 * Drives account deletion from the profile screen. openConfirm registers this device, binds WeChat
 * on the backend, taps the profile's cancellation row and builds the confirm screen from the
 * intent that tap started. Confirming must land on the welcome screen, logged out, and a later
 * register_login must report the account as cancelled without logging back in. Leaving by the
 * title bar must keep the server's isOnceLogout at 0.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.account.AccountApi;
import app.ad.core.AppPrefs;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.UserDto;
import cn.ixsatro.idolcommune.ui.activity.CancellationConfirmActivity;
import cn.ixsatro.idolcommune.ui.activity.PersonalDataActivity;
import cn.ixsatro.idolcommune.ui.activity.WelcomeActivity;

/** J12: account deletion from the profile screen. */
public class AccountDeletionTest extends AccountTestSupport {

    private CancellationConfirmActivity openConfirm() {
        register();
        bindWeChatOnServer();
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        profile.findViewById(R.id.tv_cancellation).performClick();
        Intent intent = nextStarted();
        // The tap must have started the confirm screen, which is then built from that same intent
        // so any extras the profile put in it reach it.
        assertEquals(CancellationConfirmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CancellationConfirmActivity.class, intent).setup().get();
    }

    /**
     * The reply's success value is untyped, so the cast to AppResponseDto<UserDto> below is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void deletingTheAccountReturnsToTheLaunchScreenAsACancelledAccount() {
        CancellationConfirmActivity confirm = openConfirm();
        confirm.findViewById(R.id.tv_cancellation).performClick();

        // waitForStarted skips any other started screens until one targets WelcomeActivity.
        waitForStarted(WelcomeActivity.class);
        assertFalse(AppPrefs.isLogined(context));
        // A fresh register_login from the same device shows how the server now treats it: its user
        // carries the cancellation mark, and the login state stays false afterwards.
        Reply again = new Reply();
        AccountApi.registerOrLogin(context, again);
        assertTrue(((AppResponseDto<UserDto>) again.await().success).data.isAccountCancellation());
        assertFalse(AppPrefs.isLogined(context));
    }

    @Test
    public void theTitleBarsBackLeavesWithoutDeleting() {
        CancellationConfirmActivity confirm = openConfirm();
        confirm.binding.titlebar.leftView.performClick();
        assertTrue(confirm.isFinishing());
        // A 0 here shows that no deletion reached the server.
        assertEquals(0, serverUser().get("isOnceLogout").getAsInt());
    }
}
