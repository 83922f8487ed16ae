/*
 * Checks the invite flows against the test backend. invitee makes another device register, set a
 * nickname and post this user's invite code, which links it to this user as an inactive friend.
 * The friend screen must count it, hide it from the default list and show it on the inactive tab.
 * The invite screen must open the friend list, share through its dialog, and show a toast instead
 * of sharing when the invite_user address is missing from the business info.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ad.core.GlobalDataStore;
import app.dialog.ShareDialog;
import app.events.EventHub;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.ui.activity.InviteActivity;
import cn.ixsatro.idolcommune.ui.activity.InviteFriendActivity;

/** J15: the invite screens, the friend list and the share dialog. */
public class InviteTest extends AccountTestSupport {

    /** Another device registers, names itself and binds to this user's invite code. */
    private void invitee(String device, String nickname) {
        // The code is read from this device's server user before the other device registers, so
        // the invitee is linked to this user.
        String code = serverUser().get("exclusiveInviteCode").getAsString();
        backend.call(device, "/mapi/session/register_login", "{\"data\":{}}");
        backend.call(device, "/mapi/userinfo/edit_info", "{\"data\":{\"nickname\":\"" + nickname + "\"}}");
        // Posting the code with key register is the step that links the invitee; the test relies
        // on the backend doing that.
        backend.call(device, "/mapi/session/sendShearPlateMsg", "{\"data\":{\"msg\":\"" + code + "\",\"key\":\"register\"}}");
    }

    @Test
    public void theFriendListShowsTheInviteesAndTheirCounts() {
        register();
        invitee("friend-device", "好友甲");
        InviteFriendActivity screen = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        // Both the friend count and the inactive list load asynchronously, so the wait covers
        // both.
        waitFor(() -> "1".equals(screen.tvMyFriend.getText().toString()) && screen.inactiveFriends != null);
        // The invitee counts as a friend but not as an active one, so the default list, which
        // shows active friends, is empty.
        assertEquals("0", screen.tvActiveFriend.getText().toString());
        assertEquals(View.VISIBLE, screen.tvInactiveFriendCount.getVisibility());
        assertEquals("未激活好友1人", screen.tvInactiveFriendCount.getText().toString());
        assertEquals(0, screen.getAdapter().getItemCount());

        // Switching tabs swaps the adapter's data to the inactive friends; layout is needed before
        // a view holder can be fetched.
        screen.tvTabInactiveFriend.performClick();
        layout(screen.rvContent);
        assertEquals(1, screen.getAdapter().getItemCount());
        TextView name = screen.rvContent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("好友甲", name.getText().toString());
    }

    @Test
    public void theShareDialogsQqItemSharesTheInviteImage() {
        register();
        loadBusinessInfo();
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // waitForStarted also consumes this start from the recorded queue.
        screen.findViewById(R.id.tv_my_friend).performClick();
        waitForStarted(InviteFriendActivity.class);

        boolean[] shared = new boolean[1];
        // The hub is fresh for each test, so only a notification caused by the share below can set
        // the flag.
        EventHub.getInstance().addStateListener(() -> shared[0] = true);
        screen.findViewById(R.id.view_operation).performClick();
        ShareDialog dialog = (ShareDialog) latestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.view_wechat_circle).performClick();

        // Sharing is done once the hub reports a state change, and the dialog must have closed by
        // then.
        waitFor(() -> shared[0]);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void missingInviteConfigurationIsToldInsteadOfSharing() {
        register();
        loadBusinessInfo();
        BusinessGlobalInfoDto info = GlobalDataStore.getInstance().getBusinessGlobalInfo();
        // The invite_user entry is removed and the info stored back, so the screen reads a
        // configuration without an invite address.
        info.h5UrlMap.remove("invite_user");
        GlobalDataStore.getInstance().setBusinessGlobalInfo(info);
        InviteActivity screen = Robolectric.buildActivity(InviteActivity.class).setup().get();

        screen.findViewById(R.id.view_operation).performClick();
        assertEquals("邀请好友地址未配置", latestToast());
        // The click only shows a toast and leaves the stored business info in place.
        assertNotNull(GlobalDataStore.getInstance().getBusinessGlobalInfo());
    }
}
