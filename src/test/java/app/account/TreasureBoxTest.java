/*
 * Drives the mall tab's treasure box end to end against the test backend: opening it pays 10 coins
 * once, then both the client and the server refuse a second opening until the interval passes.
 * Setup resets the manager and waits for the box tip to show before any click.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.ad.core.RewardDialogs;
import app.dialog.TipDialog;
import cn.ixsatro.idolcommune.GamesTestSupport;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J29 the treasure box on the mall home, on the backend stand-in.
 */
public class TreasureBoxTest extends GamesTestSupport {

    private MainActivity main;

    @Before
    public void openMall() {
        // Clears the static manager so box state from an earlier test cannot leak in.
        TreasureBoxManager.instance = null;
        main = openMain(0);
        waitFor(() -> main.findViewById(R.id.tv_gift_box_tip) != null
                && main.findViewById(R.id.tv_gift_box_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBoxOpensOnceThenWaitsForItsInterval() {
        long before = balance();
        main.findViewById(R.id.iv_gift_box).performClick();
        // Confirming the tip dialog sends the unpack request; the reward list dialog appearing
        // means the reply arrived.
        showing(TipDialog.class).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> showing(RewardDialogs.RewardListDialog.class) != null);
        assertEquals(before + 10, balance());
        // the box info is refreshed: not ready again, the box stops
        waitFor(() -> main.findViewById(R.id.tv_gift_box_tip).getVisibility() != View.VISIBLE);

        main.findViewById(R.id.iv_gift_box).performClick();
        assertEquals("还没有到时间哦~~~\n等时间到了才能打开~~", ShadowToast.getTextOfLatestToast());
        // Calls the server directly to show that it, and not only the client toast, rejects the
        // early unpack with 400.
        assertEquals(400, api("/treasure/interval/unpack", "{}").get("res_code").getAsInt());
        assertEquals(before + 10, balance());
        assertNotNull(TreasureBoxManager.getInstance().treasureInfo.getLastUnpackDateTime());
    }
}
