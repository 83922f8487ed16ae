/*
 * Checks TurntableActivity: what a spin costs and where the wheel stops, the video offer when no
 * spins are left, the daily video limit, a refused draw, and a config reply without data. api()
 * lets a test use up draws or videos before the screen opens, or read the server's count back
 * after a spin. open() builds the activity and waits until the count label shows the expected
 * number of spins. waitForWheel() advances the main looper in 500 ms steps until the panel stops
 * rotating.
 */
package cn.lanlelin.truntables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.dialog.TipDialog;
import app.dialog.ProbabilityPrizeDialog;
import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.lanlelin.truntables.ui.widget.TurntablePanelView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J26 the turntable on the backend stand-in: spins, prizes and the video offer.
 */
public class TurntableTest extends AppTestBase {

    private TurntableActivity activity;

    private JsonObject api(String path) {
        // The calls go out under DeviceInfo.getDeviceId(). The tests depend on this being the same
        // user whose state the activity reads.
        return backend.call(DeviceInfo.getDeviceId(), path, "{\"data\":{}}");
    }

    private TurntableActivity open(int spinsShown) {
        activity = Robolectric.buildActivity(TurntableActivity.class).setup().get();
        // The label reads 剩余次数N次, with N the spins left. It is awaited rather than checked once
        // because the config arrives asynchronously.
        waitFor(() -> ("剩余次数" + spinsShown + "次").equals(count()));
        return activity;
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.tv_count)).getText().toString();
    }

    /** Lets the wheel's animations run until it has stopped. */
    private void waitForWheel() {
        TurntablePanelView panel = activity.findViewById(R.id.view_turntable);
        waitFor(() -> {
            // Each round runs 500 ms of queued main-looper work, the wheel's animations included,
            // before asking whether the panel still turns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !panel.isRotating();
        });
    }

    private void spin() {
        activity.findViewById(R.id.tv_start).performClick();
        waitForWheel();
    }

    @Test
    public void aSpinLandsOnTheDrawnPrizeAndUsesOneSpin() {
        open(3);
        spin();
        waitFor(() -> "剩余次数2次".equals(count()));
        // The server's own count agrees with the label: three spins minus the one just drawn.
        assertEquals(2, api("/turntable/get_turntable_config").getAsJsonObject("data").get("accountRemainDrawNum").getAsInt());

        // the wheel stops with the drawn lattice under the pointer at the top
        int index = activity.findPrizeIndex(activity.prizeInfo);
        // The rotation is folded into 0 to 360 so it can be compared with the target. For example,
        // -45 gives ((-45 % 360) + 360) % 360 = 315.
        float rotation = ((activity.findViewById(R.id.fl_wheel).getRotation() % 360) + 360) % 360;
        // Lattice i reaches the top at 360 - 45i, with index 0 giving 0 rather than 360. For
        // example, index 3 gives 225. The 0.5 degree tolerance absorbs float error.
        assertEquals((360 - index * 45) % 360, rotation, 0.5f);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A no-reward prize shows a TipDialog with the consolation text. Any other prize shows the
        // prize dialog, named as element name, X and count.
        if (activity.prizeInfo.isNoReward()) {
            assertEquals("很遗憾，您未中奖", ((TipDialog) dialog).contentText.getText().toString());
        } else {
            assertTrue(dialog instanceof ProbabilityPrizeDialog);
            assertEquals(activity.prizeInfo.getElementsName() + "X" + activity.prizeInfo.getNum(),
                    ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void withNoSpinsLeftAVideoAddsOne() {
        // Three draws before the screen opens use up the three spins, so the start button offers a
        // video instead of spinning.
        for (int i = 0; i < 3; i++) {
            api("/turntable/draw");
        }
        open(0);
        activity.findViewById(R.id.tv_start).performClick();
        TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
        // Confirming the offer is enough here to earn one spin, which is followed by the +1 toast.
        offer.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "剩余次数1次".equals(count()));
        assertEquals("恭喜，次数+1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheDailyVideoLimitOnlyTasksAreOffered() {
        // Three video bonuses add three spins, and six draws spend those plus the three the user
        // starts with. The screen therefore opens at zero with the day's videos already used.
        for (int i = 0; i < 3; i++) {
            api("/turntable/get_draw_count");
        }
        for (int i = 0; i < 6; i++) {
            api("/turntable/draw");
        }
        open(0);
        activity.findViewById(R.id.tv_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TipDialog limit = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("今天已经获取足够多的次数了\n看看其他活动和任务吧", limit.contentText.getText().toString());
        // A fourth video request is refused with res_code 400, which matches the limit dialog
        // shown.
        assertEquals(400, api("/turntable/get_draw_count").get("res_code").getAsInt());
    }

    @Test
    public void aRefusedDrawStopsTheWheelWithoutAPrize() {
        open(3);
        // The screen still shows three spins, but these draws leave none on the server, so the
        // spin's draw request is refused. The wheel must stop anyway, with neither a prize dialog
        // nor a TipDialog.
        for (int i = 0; i < 3; i++) {
            api("/turntable/draw");
        }
        spin();
        assertFalse(((TurntablePanelView) activity.findViewById(R.id.view_turntable)).isRotating());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest instanceof ProbabilityPrizeDialog || latest instanceof TipDialog);
    }

    @Test
    public void aConfigReplyWithoutDataLeavesTheScreenUp() throws Exception {
        // Every call is answered with a bare success and no data. The activity must survive the
        // empty config and not finish. The server is stopped in finally so it does not outlive a
        // failed assertion.
        HttpServer empty = serveEveryCall("{\"res_code\":200}");
        try {
            activity = Robolectric.buildActivity(TurntableActivity.class).setup().get();
            awaitRequests();
            assertFalse(activity.isFinishing());
        } finally {
            empty.stop(0);
        }
    }
}
