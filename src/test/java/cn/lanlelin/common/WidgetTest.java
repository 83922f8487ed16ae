/*
 * Checks the home-screen widget under Robolectric. After a login the widget shows the stored
 * balance and an entry name. A tap is routed through WidgetWelcomeActivity to the main screen, or
 * to the launch screen when there is no account, and an update broadcast moves the widget on to
 * the next entry. The widget ids in GlobalDataStore are cleared before a widget is placed and
 * after each test, so no test sees ids from a widget host that no longer exists.
 */
package cn.lanlelin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.account.AccountApi;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.activity.WelcomeActivity;
import cn.ixsatro.idolcommune.ui.activity.WidgetWelcomeActivity;

/**
 * J5: the home-screen widget shows the user's balance and the rotating entry; a tap is routed.
 */
public class WidgetTest extends AppTestBase {

    /**
     * Robolectric's application; the widget manager lookups and the started-activity checks all go
     * through it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The widget ids live in a process-wide store; the next test's widget host knows none of them. */
    @After
    public void forgetWidgets() {
        GlobalDataStore.getInstance().widgetIds = null;
    }

    int placeWidget() {
        // Cleared before the widget is created so that the stored ids start empty for this
        // placement.
        GlobalDataStore.getInstance().widgetIds = null;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creates a widget for the provider with the given layout and returns its id, which is
        // then used to fetch its view.
        return widgets.createWidget(WidgetProvider.class, R.layout.app_widget);
    }

    String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetShowsTheBalanceAndATapOpensTheEntry() {
        // The login runs without a callback and finishes later, so the test waits on the stored
        // login flag before it reads the balance.
        AccountApi.registerOrLogin(app, null);
        waitFor(() -> AppPrefs.isLogined(app));
        long balance = GlobalDataStore.getInstance().getBalance();

        int id = placeWidget();
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // The widget must show the same balance the store holds, as a plain number.
        assertEquals(String.valueOf(balance), text(widget, R.id.tv_coins));
        assertEquals("领饭团", text(widget, R.id.tv_name));

        widget.findViewById(R.id.ll_money).performClick();
        // The tap fires the widget's pending intent, which Robolectric records as a started
        // activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetWelcomeActivity.class.getName(), open.getComponent().getClassName());
        WidgetWelcomeActivity entry = Robolectric.buildActivity(WidgetWelcomeActivity.class, open).setup().get();
        // Idles 50 simulated milliseconds so that the entry activity's posted routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // the main screen at position 1, on top of the main screen started first
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked for position 1, the entry finishes itself, and the stored
        // widget index becomes 1.
        assertEquals(1, main.getIntExtra("position", -1));
        assertTrue(entry.isFinishing());
        assertEquals(1, GlobalDataStore.getInstance().getWidgetIndex(app));

        // a refresh broadcast (as the timer sends it) redraws with the next entry
        app.sendBroadcast(new Intent("com.minihome.widget.UPDATE_ALL").setClass(app, WidgetProvider.class));
        shadowOf(Looper.getMainLooper()).idle();
        widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals("领皮肤", text(widget, R.id.tv_name));
    }

    @Test
    public void withoutAnAccountTheWidgetOpensTheLaunchScreen() {
        // With no login and only the tap extra set, the entry routes to WelcomeActivity instead.
        Intent intent = new Intent(app, WidgetWelcomeActivity.class).putExtra("WidgetProvider", "tap");
        WidgetWelcomeActivity entry = Robolectric.buildActivity(WidgetWelcomeActivity.class, intent).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }
}
