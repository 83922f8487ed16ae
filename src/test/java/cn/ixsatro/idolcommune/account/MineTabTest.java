/*
 * Exercises the mine tab of MainActivity. openMine starts MainActivity on the last tab and waits
 * until its current fragment is a MineFragment with a view. The tests check the shown currency,
 * name, task list and banner, and that the name follows a server rename once app data is
 * refreshed. They also check the dialog a guest sees, that a bound user reaches the profile, that
 * the feedback and settings entries open their screens, and that TaskBannerAdapter passes the
 * tapped site to its listener.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.dialog.TipDialog;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;
import cn.ixsatro.idolcommune.ui.activity.AboutActivity;
import cn.ixsatro.idolcommune.ui.activity.FeedbackActivity;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.activity.PersonalDataActivity;
import cn.ixsatro.idolcommune.ui.activity.WeChatBindActivity;
import cn.ixsatro.idolcommune.ui.fragment.MineFragment;
import cn.lanlelin.task.adapter.TaskBannerAdapter;
import lib.app.main.core.FeatureConfig;

/** J10: the mine tab of the main screen. */
public class MineTabTest extends AccountTestSupport {

    private MineFragment openMine() {
        // The mine tab is the last one: index 3 when the cheer tab is enabled, otherwise 2.
        int last = FeatureConfig.getInstance().isCheerTabEnabled(context) ? 3 : 2;
        Intent intent = new Intent(context, MainActivity.class).putExtra("position", last);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment is attached after setup, so the wait covers both the fragment switch and
        // its view being created.
        waitFor(() -> main.currentFragment instanceof MineFragment && main.currentFragment.getView() != null);
        return (MineFragment) main.currentFragment;
    }

    @Test
    public void showsTheStoredUserTheTaskListAndTheBanner() {
        register();
        loadBusinessInfo();
        MineFragment mine = openMine();

        // The task list fills asynchronously; once it has items the other fields are expected to
        // be set too.
        waitFor(() -> mine.taskView.adapter != null && mine.taskView.adapter.getItemCount() > 0);
        // A newly registered user starts with 100 and the guest name 游客 on this backend.
        assertEquals("100", mine.currencyView.getText().toString());
        assertEquals("游客", mine.nameView.getText().toString());
        assertEquals(View.VISIBLE, mine.bannerLayout.getVisibility());

        // The name follows a change of the stored user (UserUIEvent).
        api("/mapi/session/binding", "{\"code\":\"wx\"}");
        // The rename happens only on the server; refreshAppData pulls it in so the tab can update.
        api("/mapi/userinfo/edit_info", "{\"nickname\":\"小红\"}");
        app.ad.core.AppDataManager.refreshAppData();
        waitFor(() -> "小红".equals(mine.nameView.getText().toString()));
    }

    @Test
    public void aGuestIsAskedToBindWeChatAndABoundUserOpensTheProfile() {
        register();
        MineFragment mine = openMine();

        // A guest tapping the name gets a login prompt instead of the profile.
        mine.nameView.performClick();
        TipDialog dialog = (TipDialog) latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未登陆，请先登陆哦", dialog.contentText.getText().toString());
        dialog.confirmButton.performClick();
        // Confirming the prompt opens the WeChat bind screen.
        waitForStarted(WeChatBindActivity.class);

        // Once the stored user is bound, a tap on the avatar opens the profile instead of the
        // prompt.
        bindWeChatOnServer();
        mine.avatarView.performClick();
        waitForStarted(PersonalDataActivity.class);
    }

    @Test
    public void entriesOpenFeedbackAndSettings() {
        register();
        // Each entry's start is waited for in turn, so the second check does not pick up the first
        // screen.
        View root = openMine().getView();
        ((TextView) root.findViewById(R.id.tv_feedback)).performClick();
        waitForStarted(FeedbackActivity.class);
        ((TextView) root.findViewById(R.id.tv_setting)).performClick();
        waitForStarted(AboutActivity.class);
    }

    @Test
    public void aTappedTaskBannerReachesTheListenerWithItsSite() {
        // The host Activity only provides a context for the parent view the holder is created in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceSiteListVo site = new ResourceSiteListVo();
        TaskBannerAdapter adapter = new TaskBannerAdapter();
        // The single site is wrapped in an ArrayList so the adapter gets a modifiable list rather
        // than the immutable singleton.
        adapter.updateData(new ArrayList<>(Collections.singletonList(site)));
        Object[] tapped = new Object[1];
        adapter.itemClickListener = (vo, position) -> tapped[0] = vo;
        // The holder is created and bound by hand, so no layout is needed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.item_view).performClick();
        // assertSame checks that the listener got the very object the adapter was given.
        assertSame(site, tapped[0]);
    }
}
