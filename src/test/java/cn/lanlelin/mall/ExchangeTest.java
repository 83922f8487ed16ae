/*
 * Walks the mall exchange flow. tapExchange searches for goods by name and taps the exchange
 * button on the single result. confirmOrder picks up the order screen that tap starts and waits
 * for its submit button to turn enabled. The tests cover a paid exchange, refusal without login or
 * with too few meals, limited goods that open the invite dialog, earning meals through the mall
 * video from the shortfall dialog, and submit turning disabled when the chosen address is deleted
 * while the list cannot reload.
 */
package cn.lanlelin.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.core.AppDataManager;
import app.core.mall.dialog.ExchangeLimitDialog;
import app.dialog.TipDialog;
import cn.ixsatro.idolcommune.R;
import cn.lanlelin.mall.activity.ExchangeResultActivity;
import cn.lanlelin.mall.activity.OrderConfirmActivity;
import cn.lanlelin.mall.activity.SearchActivity;
import task.helper.TaskCache;
import task.helper.TaskHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J18: the exchange checks, order confirmation, the exchange itself and its result. */
public class ExchangeTest extends MallTestSupport {

    /** Searches the goods by name and taps "exchange" on the one result. */
    private static SearchActivity tapExchange(String goodsName) {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_input);
        input.setText(goodsName);
        // Fires the search editor action, the same action the keyboard's search key sends.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_content);
        // Exactly one result is expected, so the name must match a single goods item.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        row(results, 0).findViewById(R.id.tv_operation).performClick();
        return search;
    }

    private static OrderConfirmActivity confirmOrder(SearchActivity search) {
        OrderConfirmActivity order = next(search, OrderConfirmActivity.class);
        // Submit turns enabled only after the order screen has loaded its address and goods.
        waitFor(() -> order.findViewById(R.id.tv_operation).isEnabled());
        return order;
    }

    @Test
    public void exchangeWithEnoughMealsLowersTheBalanceAndAddsARecord() {
        login();
        addAddress("张三", 1);
        OrderConfirmActivity order = confirmOrder(tapExchange("应援手幅"));
        // The contact line joins name and phone with two spaces.
        assertEquals("张三  13800000000", ((TextView) order.findViewById(R.id.tv_contact)).getText().toString());
        assertEquals("50", ((TextView) order.findViewById(R.id.tv_currency_total)).getText().toString());

        order.findViewById(R.id.tv_operation).performClick();
        // Confirming the tip dialog sends the exchange request.
        showing(TipDialog.class).findViewById(R.id.tv_confirm).performClick();
        waitFor(order::isFinishing);

        ExchangeResultActivity result = next(order, ExchangeResultActivity.class);
        assertEquals("兑换成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // The balance falls from 100 to 50 after the 50-meal goods.
        assertEquals(50, balance());
        assertEquals(1, api("/mapi/userinfo/exchange_list", "{}").getAsJsonArray("data").size());
    }

    @Test
    public void exchangeIsRefusedWithoutLoginAndWithTooFewMeals() {
        SearchActivity search = tapExchange("应援灯牌");
        // Without a login the tap is refused with a toast, and no order screen starts.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login();
        // The same search screen is used, tapped again after logging in.
        row(search.findViewById(R.id.rv_content), 0).findViewById(R.id.tv_operation).performClick();
        // The shortfall tip shows, nothing is started, and the balance stays at 100.
        assertTrue(showing(TipDialog.class).contentText.getText().toString().startsWith("抱歉，您的饭团不足"));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(100, balance());
    }

    @Test
    public void limitedGoodsAskForInvitesInsteadOfExchanging() {
        login();
        addAddress("张三", 1);
        OrderConfirmActivity order = confirmOrder(tapExchange("视频会员月卡"));
        // limited is set after the order loads, so the test waits on it before tapping submit.
        waitFor(() -> order.limited);

        order.findViewById(R.id.tv_operation).performClick();
        // Submit opens the limit dialog instead of the confirm tip, and no meals are spent.
        assertNotNull(showing(ExchangeLimitDialog.class));
        assertNull(showing(TipDialog.class));
        assertEquals(100, balance());
    }

    @Test
    public void theShortfallDialogEarnsMealsByTheMallVideo() {
        login();
        // The task list is loaded first so that the mall video task is cached before the shortfall
        // dialog needs it.
        TaskHelper.loadTaskList(RuntimeEnvironment.getApplication(), null);
        waitFor(() -> TaskCache.getInstance().getWatchMallTask() != null);
        tapExchange("应援灯牌");
        showing(TipDialog.class).findViewById(R.id.tv_confirm).performClick();
        // Confirming the shortfall dialog runs the video task, whose reward raises the balance
        // from 100 to 110.
        waitFor(() -> balance() == 110);
    }

    @Test
    public void deletingTheChosenAddressDisablesSubmitWhenTheListCannotReload() {
        login();
        addAddress("张三", 1);
        OrderConfirmActivity order = confirmOrder(tapExchange("应援手幅"));
        // With the server unreachable, the notice about the deleted address cannot be followed by
        // a reload, so after the failed request the submit button must be disabled.
        pointAtAStoppedServer();
        AppDataManager.notifyAddressDeleted(order.address.getId());
        awaitRequests();
        assertFalse(order.findViewById(R.id.tv_operation).isEnabled());
    }
}
