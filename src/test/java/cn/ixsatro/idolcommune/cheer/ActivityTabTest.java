/*
 * Tests the doll-machine draw on the activity tab against the test backend. openWithConfig hosts
 * the fragment, fetches the probability config and waits for the server's starting count of 3.
 * draw taps start, waits for the animation to end, tells a win by a new prize dialog, and checks
 * the count against the server. Other tests override ProbabilityConfigHolder locally to reach the
 * video offer and the video limit, and check that the lists load and the preview screen opens.
 */
package cn.ixsatro.idolcommune.cheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.base.probability.config.ProbabilityConfigHolder;
import app.base.probability.lottery.ProbabilityApi;
import app.dialog.TipDialog;
import app.dialog.ProbabilityPrizeDialog;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMarqueeModel;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.fragment.ActivityFragment;
import cn.lanlelin.probability.activity.DollPrizePreviewActivity;
import cn.lanlelin.probability.adapter.DollMarqueeAdapter;
import cn.lanlelin.probability.model.ProbabilityConfigDto;

import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J24: the activity tab's doll-machine draw, its lists and the draws earned by video. */
public class ActivityTabTest extends AppTestBase {

    private ActivityFragment openWithConfig() {
        ActivityFragment fragment = CheerTestSupport.host(new ActivityFragment());
        // what the start does after register_login: the config arrives and the count follows it
        ProbabilityApi.fetchConfig(RuntimeEnvironment.getApplication());
        // The count is shown only after the config arrives; 3 is this backend's starting count.
        waitFor(() -> "3".equals(count(fragment)));
        return fragment;
    }

    private static String count(ActivityFragment fragment) {
        return fragment.binding.tvDrawCount.getText().toString();
    }

    /** One draw; true when it won and the prize dialog came up. Either way the count follows the server. */
    private static boolean draw(ActivityFragment fragment) {
        int before = Integer.parseInt(count(fragment));
        // The dialog shown before the tap is kept so a new one can be told apart by identity.
        Dialog shown = ShadowDialog.getLatestDialog();
        fragment.binding.ivStart.performClick();
        // animating turning false marks the end of the draw.
        waitFor(() -> !fragment.animating);
        Dialog latest = ShadowDialog.getLatestDialog();
        // It only counts as a win when a new dialog appeared and it is a prize dialog; an older
        // prize dialog does not count.
        boolean won = latest != shown && latest instanceof ProbabilityPrizeDialog;
        String name = won ? ((TextView) latest.findViewById(R.id.tv_name)).getText().toString() : "";
        if (!won) {
            // a draw without a prize shows nothing, the count is read again by hand
            ProbabilityApi.fetchConfig(RuntimeEnvironment.getApplication());
        }
        // each draw costs one; a prize of draws gives one back
        String expected = String.valueOf(before - 1 + ("抽奖次数X1".equals(name) ? 1 : 0));
        // Worked example: starting from 3, a 饭团X10 prize or no prize gives 2, while 抽奖次数X1 gives
        // back 3.
        waitFor(() -> expected.equals(count(fragment)));
        return won;
    }

    @Test
    public void aDrawLowersTheCountAndShowsThePrize() {
        ActivityFragment fragment = openWithConfig();
        // The || chain stops at the first win and uses at most the three starting draws.
        boolean won = draw(fragment) || draw(fragment) || draw(fragment);
        assertTrue("three draws without a prize", won);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_name);
        // The prize must be one of the two this backend hands out.
        assertTrue(name.getText().toString(), name.getText().toString().matches("(饭团X10|抽奖次数X1)"));
    }

    /**
     * A local config only; the server's own count is untouched.
     */
    private static ProbabilityConfigDto config(int drawCount, boolean videoLimit) {
        ProbabilityConfigDto config = new ProbabilityConfigDto();
        config.drawCount = drawCount;
        config.watchVideoLimit = videoLimit;
        return config;
    }

    @Test
    public void withNoDrawsLeftTheVideoOfferAddsDraws() {
        ActivityFragment fragment = openWithConfig();
        // Locally no draws are left, while the server still counts 3, which is why the count later
        // becomes 5.
        ProbabilityConfigHolder.getInstance().setConfig(config(0, false));
        fragment.binding.ivStart.performClick();
        TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("抽奖次数不足，观看视频可获得更多次数哦", offer.contentText.getText().toString());
        // With no draws left the offer is shown and the machine does not animate.
        assertTrue(!fragment.animating);

        offer.confirmButton.performClick();
        // the server adds its video bonus (2) to the 3 draws it still counts
        waitFor(() -> "5".equals(count(fragment)));
        // The toast reports the 2 draws the video added.
        assertEquals("抽奖次数增加2次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheVideoLimitReachedTheOfferSendsToTheTasks() {
        ActivityFragment fragment = openWithConfig();
        // With draws left but the video limit reached, the coin button's first dialog leads on to
        // the cooldown dialog.
        ProbabilityConfigHolder.getInstance().setConfig(config(3, true));
        fragment.binding.ivReceiveCoin.performClick();
        ((TipDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        TipDialog cooldown = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("今日观看视频次数已用完，去做任务获得更多饭团吧", cooldown.contentText.getText().toString());
        cooldown.confirmButton.performClick();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The started MainActivity is built so that its fragmentClassNames, read at the position
        // extra, show which tab opens.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the tab it opens is the task (Mine) tab
        assertEquals(cn.ixsatro.idolcommune.ui.fragment.MineFragment.class.getName(),
                org.robolectric.Robolectric.buildActivity(MainActivity.class, next).setup().get()
                        .fragmentClassNames[next.getIntExtra("position", -1)]);
    }

    @Test
    public void listsLoadAndTheButtonsOpenTheirScreens() {
        ActivityFragment fragment = openWithConfig();
        // Both lists load asynchronously, so the wait needs both to have items.
        waitFor(() -> fragment.obtainPrizePreviewAdapter().getItemCount() > 0
                && fragment.obtainMarqueeAdapter().getItemCount() > 0);
        // a marquee row, bound without laying out the self-scrolling list
        DollMarqueeAdapter marquee = fragment.obtainMarqueeAdapter();
        // Using rvMarquee only as the parent lets the row be created and bound by hand.
        BaseRecyclerViewHolder<DollMarqueeModel> row = marquee.onCreateViewHolder(fragment.binding.rvMarquee, 0);
        marquee.onBindViewHolder(row, 0);
        // The row text joins the winner's name, a verb and the prize from this backend's marquee
        // data.
        assertEquals("小迷妹 抓到了 饭团x10", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        fragment.binding.ivPrizeMore.performClick();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(DollPrizePreviewActivity.class.getName(), next.getComponent().getClassName());

        DollPrizePreviewActivity preview = Robolectric.buildActivity(DollPrizePreviewActivity.class, next).setup().get();
        // The preview screen must load the three prizes this backend lists.
        waitFor(() -> preview.getPrizeAdapter().getItemCount() == 3);
    }
}
