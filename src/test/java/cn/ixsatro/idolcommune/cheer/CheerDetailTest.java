/*
 * Drives CheerDetailActivity under Robolectric against the server AppTestBase provides. Each
 * screen test opens a cheer through the "key_cheer_info_id" extra, waits for its prize list, then
 * taps rows, presses back or reloads, and checks counters, labels, visibility and the latest
 * dialog. Cheer "1" still takes light sticks, while cheer "2" is already drawn. tapStick blocks
 * until the stick counter shows the given value, so consecutive calls must pass the count each tap
 * should reach. The last test checks CheerPrizeDetailModel equality without any screen.
 */
package cn.ixsatro.idolcommune.cheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TipDialog;
import app.dialog.ContinueCheerDialog;
import app.dialog.NeverCheerDialog;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerPrizeDetailModel;
import cn.ixsatro.idolcommune.ui.activity.CheerDetailActivity;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22: the cheer detail screen, its light sticks and the dialogs on leaving. */
public class CheerDetailTest extends AppTestBase {

    /**
     * Builds the start intent and runs the activity through create, start and resume. The helpers
     * then wait until the prize adapter has rows, which means the first detail reply has been
     * bound before any test reads the screen.
     */
    private CheerDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheerDetailActivity.class)
                .putExtra("key_cheer_info_id", id);
        CheerDetailActivity activity = Robolectric.buildActivity(CheerDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.prizeAdapter.getItemCount() > 0);
        return activity;
    }

    /**
     * Reads the text of a TextView by id. It throws ClassCastException if the id names another
     * view type, and NullPointerException if the view is absent.
     */
    private static String text(CheerDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Always taps stick row 5, whatever the test has in mind, and then polls until
     * tv_light_stick_num shows expectedMine. For example, the second call in a test passes "2".
     */
    private static void tapStick(CheerDetailActivity activity, String expectedMine) {
        CheerTestSupport.clickRow((RecyclerView) activity.findViewById(R.id.rv_light_stick), 5);
        waitFor(() -> expectedMine.equals(text(activity, R.id.tv_light_stick_num)));
    }

    @Test
    public void tappingAStickOpensOneAndRaisesTheCounts() {
        CheerDetailActivity activity = open("1");
        // Before any tap: none of the user's sticks are open, 10 sticks count towards the selected
        // prize, and the adapter holds 12 sticks.
        assertEquals("0", text(activity, R.id.tv_light_stick_num));
        assertEquals("10", text(activity, R.id.tv_complete));
        assertEquals(12, activity.lightStickAdapter.getItemCount());

        tapStick(activity, "1");
        // One opened stick moves the completed count from 10 to 11, and the screen shows the
        // percentage as "(36%)".
        assertEquals("11", text(activity, R.id.tv_complete));
        assertEquals("(36%)", text(activity, R.id.tv_complete_percent));
        // the first closed stick opened (not the tapped one) and shows its lottery code
        RecyclerView sticks = activity.findViewById(R.id.rv_light_stick);
        // The rows must be measured and laid out again, otherwise findViewHolderForAdapterPosition
        // has no holders to return.
        CheerTestSupport.layout(sticks);
        TextView first = sticks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text);
        TextView second = sticks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_text);
        TextView tapped = sticks.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_text);
        // The first closed stick, at position 0, now shows a six-digit code. The second still
        // carries the free label, and the tapped stick 5 keeps the watch-video label.
        assertTrue(first.getText().toString(), first.getText().toString().matches("\\d{6}"));
        assertEquals("免费领取", second.getText().toString());
        assertEquals("看视频领取", tapped.getText().toString());
    }

    @Test
    public void aStickOnTheSecondPrizeKeepsThatPrizeSelected() {
        CheerDetailActivity activity = open("1");
        // Selecting prize row 1 switches the counters to that prize, which has 0 completed sticks.
        CheerTestSupport.clickRow((RecyclerView) activity.findViewById(R.id.rv_prize), 1);
        assertEquals("0", text(activity, R.id.tv_complete));

        tapStick(activity, "1");
        // The new stick counts towards prize row 1, going from 0 to 1. The selection did not jump
        // back to the first prize.
        assertEquals("1", text(activity, R.id.tv_complete));
    }

    @Test
    public void aPaidStickOpensOnlyAfterTheVideo() {
        CheerDetailActivity activity = open("1");
        // Two taps use up the free sticks. The third tap, below, only shows a TipDialog.
        tapStick(activity, "1");
        tapStick(activity, "2");
        CheerTestSupport.clickRow((RecyclerView) activity.findViewById(R.id.rv_light_stick), 5);
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("观看视频可开启荧光棒哦", tip.contentText.getText().toString());
        // The counter is still 2 while the tip is showing, so the paid stick has not been opened
        // yet.
        assertEquals("2", text(activity, R.id.tv_light_stick_num));

        // Confirming the tip stands for watching the video, and the third stick then opens.
        tip.confirmButton.performClick();
        waitFor(() -> "3".equals(text(activity, R.id.tv_light_stick_num)));
    }

    @Test
    public void leavingWithoutCheeringAsksFirstAndTheOtherButtonCloses() {
        CheerDetailActivity activity = open("1");
        // With no stick opened, back does not finish the activity. It shows NeverCheerDialog
        // instead.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NeverCheerDialog);
        // The other button closes the screen rather than going on to cheer.
        dialog.findViewById(R.id.tv_other).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithAFreeStickLeftOffersToContinueAndConfirmDrawsIt() {
        CheerDetailActivity activity = open("1");
        tapStick(activity, "1");
        // One stick is open and one free stick remains, so back offers ContinueCheerDialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContinueCheerDialog);
        assertEquals("您已获得免广告机会\n荧光棒越多，中奖率越高哦！",
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        // Confirming draws the remaining free stick in place of leaving, which raises the counter
        // to 2 while the activity stays open.
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "2".equals(text(activity, R.id.tv_light_stick_num)));
        assertFalse(activity.isFinishing());

        // both free sticks are open now: back just closes
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDrawnPrizeShowsItsResultAndLeavesWithoutAsking() {
        CheerDetailActivity activity = open("2");
        // Cheer "2" is already drawn. The stick area is hidden and the draw result is shown
        // instead.
        assertEquals("已开奖", text(activity, R.id.tv_status));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_light_stick).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_draw_result).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Robolectric resets its dialog records between tests, so null here means this screen
        // opened no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aReloadWithNoDataStillLetsAnotherPrizeBeChosen() throws Exception {
        CheerDetailActivity activity = open("1");
        // From here on, every request gets a 200 reply with null data. The server is stopped in
        // finally so that it is shut down even when an assertion fails.
        HttpServer empty = serveEveryCall("{\"res_code\":200,\"data\":null}");
        try {
            // Reloads after the first load has filled the screen. awaitRequests lets the empty
            // reply arrive before the next tap.
            activity.loadData();
            awaitRequests();

            CheerTestSupport.clickRow((RecyclerView) activity.findViewById(R.id.rv_prize), 1);
            // Choosing prize row 1 still updates the name from the prizes loaded earlier, and it
            // hides the luck info block.
            assertEquals("定制抱枕", text(activity, R.id.tv_name));
            assertEquals(View.GONE, activity.findViewById(R.id.layout_luck_info).getVisibility());
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void prizesAreEqualByIdAlsoInAHashSetAndWithoutAnId() {
        CheerPrizeDetailModel a = new CheerPrizeDetailModel(), b = new CheerPrizeDetailModel();
        a.setId("11");
        b.setId("11");
        // Two models with the same id collapse to one entry in a HashSet, so hashCode must follow
        // equals by id.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
        CheerPrizeDetailModel none = new CheerPrizeDetailModel();
        // A model without an id differs from one that has an id, yet it equals another model
        // without an id.
        assertFalse(none.equals(a));
        assertTrue(none.equals(new CheerPrizeDetailModel()));
    }
}
