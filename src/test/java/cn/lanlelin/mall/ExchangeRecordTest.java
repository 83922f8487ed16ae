/*
 * Checks the exchange-record screen: two exchanges made through the API appear newest first, each
 * with its title, price, a yyyy-MM-dd date and hidden express info, and a refresh that fails still
 * stops the swipe spinner.
 */
package cn.lanlelin.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.ExchangeRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J20: the exchange records, newest first, with the date formatted. */
public class ExchangeRecordTest extends MallTestSupport {

    @Test
    public void recordsListNewestFirstWithTheDay() {
        addAddress("张三", 1);
        // Two exchanges in sequence; the later one should be listed in row 0.
        api("/mapi/mall/exchange", "{\"goodsId\":\"5\",\"addressId\":\"" + addressId() + "\"}");
        api("/mapi/mall/exchange", "{\"goodsId\":\"1\",\"addressId\":\"" + addressId() + "\"}");

        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("应援手幅", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("50饭团", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        // Only the date's shape is checked, because the day depends on when the test runs.
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.GONE, first.findViewById(R.id.layout_express_info).getVisibility());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        // Waits for the first load to set up the adapter before the failing refresh starts.
        waitFor(() -> records.adapter != null);
        SwipeRefreshLayout swipe = records.findViewById(R.id.swipe_refresh);
        // every call now reaches a path the backend doesn't serve and gets an error envelope
        System.setProperty("app.api.base", backend.baseUrl() + "/none");
        swipe.setRefreshing(true);
        // Requests page 1 directly, so the spinner set just above ends only if the error path
        // clears it.
        records.requestRecords(true, 1);
        waitFor(() -> !swipe.isRefreshing());
    }

    private static String addressId() {
        // The id of the first stored address, used as the delivery address for each exchange.
        return api("/mapi/address/select_address_list", "{}").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }
}
