/*
 * Drives the card-collecting screen under Robolectric against the test backend, checking joining,
 * the daily mining limit, task rewards, synthesis of a full set and quitting. Every test starts
 * with openAndJoin, which builds the activity, waits for the selection view, joins the first
 * listed activity and waits until the grid holds one piece. UI taps are mixed with api and backend
 * calls that read or change the server state directly. The field activity holds the screen that
 * open last built, so visible and pieces always read from the current instance. settle advances
 * the looper by fixed simulated delays, and waitFor advances it until a condition holds.
 */
package cn.lanlelin.collect.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.collect.dialog.ReceiveDebrisDialog;
import app.collect.dialog.SuccessDialog;
import app.dialog.TipDialog;
import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.GamesTestSupport;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.CommitDataActivity;
import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.collect.cards.ui.widget.Collect9CardView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * J25 collect cards through CollectCardsActivity on the backend stand-in.
 */
public class CollectCardsTest extends GamesTestSupport {

    /**
     * Set by open; the view helpers read from it, so after finish and a fresh open they follow the
     * new instance.
     */
    private CollectCardsActivity activity;

    private CollectCardsActivity open() {
        // setup runs create, start and resume, so the screen has already sent its first requests
        // when this returns.
        activity = Robolectric.buildActivity(CollectCardsActivity.class).setup().get();
        return activity;
    }

    private static void settle(long ms) {
        // Runs the main looper's tasks that fall due within the given simulated milliseconds, so
        // delayed work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Pieces owned in the grid, read from the "n/group" labels. */
    private int pieces() {
        Collect9CardView grid = activity.findViewById(R.id.view_collect_card);
        int sum = 0;
        // Each label's text is split at the slash and the left part is summed; labels 1/2, 0/2 and
        // 1/2 give 2. A label without a leading integer makes parseInt throw, which fails the
        // test.
        for (TextView label : grid.processViews) {
            sum += Integer.parseInt(label.getText().toString().split("/")[0]);
        }
        return sum;
    }

    /** Opens the screen with no activity joined and joins the first one in the list. */
    private void openAndJoin() {
        open();
        // The selection view shows only while no activity is joined, so this also checks the
        // starting state.
        waitFor(() -> visible(R.id.view_select));
        clickItem(activity.findViewById(R.id.rv_activity), 0);
        // Joining grants one piece; waiting on the count as well as the detail view ensures the
        // grid has been redrawn from the join result.
        waitFor(() -> visible(R.id.view_detail) && pieces() == 1);
    }

    @Test
    public void joinShowsTheGridWithTheFirstPiece() {
        openAndJoin();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReceiveDebrisDialog);
        assertFalse(visible(R.id.view_select));
        // Submit stays disabled while the grid is still short of a full set.
        assertFalse(activity.findViewById(R.id.tv_submit).isEnabled());
        // the period ends seven days after joining, counted down on the server clock in seconds
        assertTrue(((TextView) activity.findViewById(R.id.tv_count_time)).getText().toString().startsWith("距离活动结束还剩 6天23:5"));
    }

    @Test
    public void miningStopsAtTheDailyLimit() {
        openAndJoin();
        // The join id is read from the server so that the raw collect call below targets the same
        // joined activity.
        String joinId = api("/debris/join_detail", "{}").getAsJsonObject("data").get("debriJoinId").getAsString();
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.iv_chuo).performClick();
            // Lets 2.5 simulated seconds pass so the reward dialog is up before its next button is
            // tapped.
            settle(2500);
            Dialog gift = ShadowDialog.getLatestDialog();
            gift.findViewById(R.id.iv_next).performClick();
            // The loop variable changes, so it is copied into a final local that the lambda can
            // capture.
            final int mined = i + 1;
            // Waits until the server's mining count equals the round number, so five rounds end
            // with five mines recorded.
            waitFor(() -> api("/debris/join_detail", "{}").getAsJsonObject("data").get("hasMiningTimes").getAsInt() == mined);
            // Draining pending requests keeps a late response from one round from landing in the
            // next.
            awaitRequests();
        }
        settle(500);
        // the sixth tap is refused on the client with the daily tip, and the server refuses too
        activity.findViewById(R.id.iv_chuo).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        assertEquals("今日奖励达到上限，请明日再来，注意休息哦", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        // Goes through backend.call with the device id, and with the body wrapped in a data
        // object, so the server's own refusal is checked apart from the client's check.
        JsonObject refused = backend.call(DeviceInfo.getDeviceId(), "/debris/collect_card",
                "{\"data\":{\"joinCollectionId\":\"" + joinId + "\"}}");
        assertEquals(400, refused.get("res_code").getAsInt());
    }

    /** The second task row is "watch a video" (taskType 2). */
    private TextView videoTaskButton() {
        android.view.ViewGroup tasks = activity.findViewById(R.id.ll_tasks);
        // Depends on the task list order: the row at index 1 is the video task.
        return tasks.getChildAt(1).findViewById(R.id.tv_task_operation);
    }

    @Test
    public void aTaskRewardAddsAPiece() {
        openAndJoin();
        videoTaskButton().performClick();
        // The first tap opens a confirm dialog; confirming runs the video task, after which the
        // button shows the claim label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "领取".contentEquals(videoTaskButton().getText()));
        // Claiming the reward adds a second piece to the grid.
        videoTaskButton().performClick();
        waitFor(() -> pieces() == 2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReceiveDebrisDialog);
        // The button is disabled once the reward has been paid.
        waitFor(() -> !videoTaskButton().isEnabled());
        // the reward is paid once: a second claim is refused
        String joinId = api("/debris/join_detail", "{}").getAsJsonObject("data").get("debriJoinId").getAsString();
        assertEquals(400, api("/debris/receive_task_reward", "{\"taskType\":2,\"debrisJoinId\":\"" + joinId + "\"}").get("res_code").getAsInt());
    }

    @Test
    public void fullSetSynthesizesAndAsksForContactData() {
        openAndJoin();
        String joinId = api("/debris/join_detail", "{}").getAsJsonObject("data").get("debriJoinId").getAsString();
        // fill every piece to the group count (2) with charged universal cards
        for (int piece = 1; piece <= 9; piece++) {
            while (true) {
                JsonObject info = api("/debris/join_detail", "{}").getAsJsonObject("data");
                // Pieces are read by index piece - 1, so the server list is expected in piece
                // order 1 to 9.
                if (info.getAsJsonArray("debridDetailVoList").get(piece - 1).getAsJsonObject().get("num").getAsInt() >= 2) {
                    break;
                }
                // Four charging calls come before each exchange, and the piece count is read again
                // each pass, so the loop exits only once the count reaches 2.
                for (int i = 0; i < 4; i++) {
                    api("/debris/charging", "{\"joinCollectionId\":\"" + joinId + "\"}");
                }
                api("/debris/exchange", "{\"rewardId\":\"" + piece + "\",\"debrisJoinId\":\"" + joinId + "\",\"mark\":1}");
            }
        }
        // The server state changed without the screen knowing, so the activity is finished and
        // rebuilt to load the full set; submit turning enabled shows that it did.
        activity.finish();
        open();
        waitFor(() -> visible(R.id.view_detail) && activity.findViewById(R.id.tv_submit).isEnabled());
        activity.findViewById(R.id.tv_submit).performClick();
        // The success dialog appears only after the synthesis response, so the wait needs it both
        // latest and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // Next on the success dialog starts the contact-data screen, carrying the join id under
        // key_joinCollectionId.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CommitDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(joinId, next.getStringExtra("key_joinCollectionId"));
    }

    @Test
    public void quittingReturnsToTheActivityList() {
        openAndJoin();
        activity.findViewById(R.id.tv_finish).performClick();
        // Quitting asks for confirmation first; the blue button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_blue).performClick();
        waitFor(() -> visible(R.id.view_select) && !visible(R.id.view_detail));
        // After quitting, the server reports joined as 0.
        assertEquals(0, api("/debris/join_detail", "{}").getAsJsonObject("data").get("joined").getAsInt());
    }
}
