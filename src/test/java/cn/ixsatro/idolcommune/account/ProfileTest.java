/*
 * Checks the profile screen and UserApi's phone binding against the test backend. openProfile
 * registers and binds WeChat before building the profile, and openRename opens the nickname screen
 * from the intent the name row starts. The tests cover a rename reaching both the server and the
 * profile, an empty name being refused, the pick-then-crop avatar upload, copying the account
 * code, WeChat binding from the profile, logout, and phone binding with an SMS code.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.ad.core.AppPrefs;
import app.events.EventHub;
import app.ad.core.GlobalDataStore;
import app.user.api.UserApi;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.ModifyNameActivity;
import cn.ixsatro.idolcommune.ui.activity.PersonalDataActivity;
import cn.ixsatro.idolcommune.ui.activity.WelcomeActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;
import framework.base.core.utils.helper.PathHelper;

/** J11: the profile screen, the nickname screen, and UserApi's phone binding. */
public class ProfileTest extends AccountTestSupport {

    private PersonalDataActivity openProfile() {
        register();
        bindWeChatOnServer();
        // WeChat is bound before the screen is built, so the profile shows the bound user's data.
        return Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
    }

    private ModifyNameActivity openRename(PersonalDataActivity profile) {
        profile.nameItem.performClick();
        Intent intent = nextStarted();
        assertEquals(ModifyNameActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the rename screen from the started intent so it gets whatever the profile passed,
        // such as the current name.
        return Robolectric.buildActivity(ModifyNameActivity.class, intent).setup().get();
    }

    @Test
    public void aRenameShowsOnTheProfileAndOnTheServer() {
        PersonalDataActivity profile = openProfile();
        // 迷你饭 is the name this backend gives the bound user, and the rename field starts out
        // filled with it.
        assertEquals("迷你饭", profile.nameItem.getContentText());
        ModifyNameActivity rename = openRename(profile);
        assertEquals("迷你饭", rename.nameInput.getText().toString());

        rename.nameInput.setText("小明");
        ((TitleNavigationbar) rename.findViewById(R.id.view_title)).rightView.performClick();

        // The screen finishing after the title bar's right button marks a finished save.
        waitFor(rename::isFinishing);
        assertEquals("昵称修改成功", latestToast());
        assertEquals("小明", serverUser().get("nickname").getAsString());
        // The profile row updates asynchronously after the save.
        waitFor(() -> "小明".equals(profile.nameItem.getContentText()));
    }

    @Test
    public void anEmptyNicknameIsRefusedWithTheFieldsHint() {
        ModifyNameActivity rename = openRename(openProfile());
        rename.nameInput.setText("");
        ((TitleNavigationbar) rename.findViewById(R.id.view_title)).rightView.performClick();

        // An empty name gets the field's hint as a toast; the screen stays open and the server
        // name is unchanged.
        assertEquals("请输入昵称", latestToast());
        assertFalse(rename.isFinishing());
        assertEquals("迷你饭", serverUser().get("nickname").getAsString());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploadedAndBecomesHeadAvatar() throws IOException {
        PersonalDataActivity profile = openProfile();
        ShadowActivity shadow = shadowOf((Activity) profile);
        profile.headImageView.performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The avatar takes two results: the pick with 1003, then a crop with 1005.
        assertEquals(1003, pick.requestCode);

        File picked = png(new File(context.getCacheDir(), "picked.png"));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(1005, crop.requestCode);

        // The crop result carries no data, so a real image is written where
        // PathHelper.createCropPath("0") points before that result is delivered.
        png(new File(PathHelper.createCropPath("0")));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The server first has to store an uploaded URL under /files/, and then the locally stored
        // avatar has to match it.
        waitFor(() -> serverUser().get("headAvatar").getAsString().startsWith(backend.baseUrl() + "/files/"));
        waitFor(() -> serverUser().get("headAvatar").getAsString().equals(GlobalDataStore.getInstance().getHeadAvatar()));
    }

    @Test
    public void theUidRowCopiesTheAccountCode() {
        PersonalDataActivity profile = openProfile();
        profile.uidItem.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the accountCode the server holds for this user.
        assertEquals(serverUser().get("accountCode").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onlyTheAuthReplyAfterTheWeChatRowIsTappedBinds() {
        // openProfile is not used here because the user must still be unbound when the WeChat row
        // is tapped.
        register();
        PersonalDataActivity profile = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        profile.wechatItem.performClick();
        // a share reply comes through the same hub first
        EventHub.getInstance().notifyMessage(new SendMessageToWX.Resp());
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "auth-code";
        // Only a SendAuth reply with a code, sent after the tap, should lead to binding; the share
        // reply sent just before must be ignored.
        EventHub.getInstance().notifyMessage(auth);
        waitFor(() -> serverUser().get("isBindingWechatAccount").getAsInt() == 1);
    }

    @Test
    public void logoutAfterConfirmReturnsToTheLaunchScreen() {
        PersonalDataActivity profile = openProfile();
        profile.findViewById(R.id.tv_logout).performClick();
        // The logout tap shows a confirmation, and nothing happens until its confirm button is
        // clicked.
        Dialog confirm = latestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();

        waitForStarted(WelcomeActivity.class);
        assertFalse(AppPrefs.isLogined(context));
        // Besides the local state, the server must record the logout.
        assertEquals(1, serverUser().get("isLogout").getAsInt());
    }

    @Test
    public void phoneBindingNeedsTheSmsCodeSentToThatPhone() {
        register();
        // A code is sent to the phone first, since the bind is checked against the code sent to
        // that number.
        Reply sent = new Reply();
        UserApi.sendSmsCode(context, "13800000000", sent);
        assertTrue(sent.await().error == null);

        Reply wrong = new Reply();
        UserApi.sendBindSms(context, "13800000000", "000000", wrong);
        // On this backend 000000 is rejected and 123456 accepted; the telephone flag changes only
        // after the right code.
        assertNotNull(wrong.await().error);
        assertEquals(0, serverUser().get("isBindingTelephone").getAsInt());

        Reply right = new Reply();
        UserApi.sendBindSms(context, "13800000000", "123456", right);
        assertTrue(right.await().error == null);
        assertEquals(1, serverUser().get("isBindingTelephone").getAsInt());
    }

    /**
     * Writes a real 8 by 8 bitmap as PNG, creating parent folders first because the crop path's
     * folder may not exist yet.
     */
    private static File png(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
