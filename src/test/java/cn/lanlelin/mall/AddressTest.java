/*
 * Tests the address list and the add and edit form against the test backend, checking the server's
 * stored list after each UI step. openList builds the list screen and waits for a given row count.
 * find walks a view tree depth first to reach the city picker's ListView. The second test chains
 * edit, delete and pick on one list instance, so its order matters: the default flag moves to the
 * second address, the first address is then deleted, and the one that remains is picked.
 */
package cn.lanlelin.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TipDialog;
import cn.ixsatro.idolcommune.R;
import cn.lanlelin.mall.activity.AddAddressActivity;
import cn.lanlelin.mall.activity.AddressListActivity;
import cn.lanlelin.mall.model.AddressInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J19: the address list, the add / edit form with the city picker, delete, one default. */
public class AddressTest extends MallTestSupport {

    private static AddressListActivity openList(int rows) {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // Waits for the adapter count rather than a fixed delay, since the rows arrive from a
        // request that completes later.
        waitFor(() -> rows(list) == rows);
        return list;
    }

    private static RecyclerView rowsView(AddressListActivity list) {
        return list.findViewById(R.id.rv_content);
    }

    private static int rows(AddressListActivity list) {
        return rowsView(list).getAdapter().getItemCount();
    }

    private static JsonArray stored() {
        // Reads the server's stored list directly, so checks don't depend on what the list screen
        // shows.
        return api("/mapi/address/select_address_list", "{}").getAsJsonArray("data");
    }

    /**
     * Depth-first search in child index order, returning the first ListView found, or null when
     * the tree holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void newAddressThroughTheFormAndTheCityPicker() {
        AddressListActivity list = openList(0);
        list.findViewById(R.id.view_add_address).performClick();
        AddAddressActivity form = next(list, AddAddressActivity.class);
        View save = form.findViewById(R.id.tv_operation);

        ((EditText) form.findViewById(R.id.et_receiver)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.et_detail_location)).setText("人民路8号");
        // With name, phone and street filled but no region picked, save stays disabled.
        assertFalse(save.isEnabled());

        form.findViewById(R.id.tv_simple_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView names = find(picker.getWindow().getDecorView());
        // One tap per level: position 2 and then 0 and 0, each on the list the picker shows after
        // the previous pick; the label then joins the three chosen names.
        for (int position : new int[]{2, 0, 0}) {
            names.performItemClick(null, position, position);
        }
        assertEquals("广东省广州市天河区", ((TextView) form.findViewById(R.id.tv_simple_location)).getText().toString());
        assertTrue(save.isEnabled());

        // Marks the new address as default, which shows up later as isDefault 1 on the server.
        form.findViewById(R.id.iv_default).performClick();
        save.performClick();
        // The form closes itself once the save succeeds.
        waitFor(form::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> rows(list) == 1);
        JsonObject address = stored().get(0).getAsJsonObject();
        assertEquals("李四", address.get("realName").getAsString());
        assertEquals("天河区", address.get("district").getAsString());
        assertEquals(1, address.get("isDefault").getAsInt());
    }

    @Test
    public void editKeepsOneDefaultDeleteRemovesAndTapPicks() {
        // Two addresses are added through the API, and only the first is default.
        addAddress("张三", 1);
        addAddress("王五", 0);
        AddressListActivity list = openList(2);

        // Row 1 is the non-default address, so its form opens with that receiver's name.
        row(rowsView(list), 1).findViewById(R.id.tv_modify).performClick();
        AddAddressActivity form = next(list, AddAddressActivity.class);
        EditText receiver = form.findViewById(R.id.et_receiver);
        assertEquals("王五", receiver.getText().toString());
        receiver.setText("王小五");
        // Making the second address default clears the flag on the first when saving, so exactly
        // one stored address stays default.
        form.findViewById(R.id.iv_default).performClick();
        form.findViewById(R.id.tv_operation).performClick();
        waitFor(form::isFinishing);
        assertEquals("王小五", stored().get(1).getAsJsonObject().get("realName").getAsString());
        assertEquals(0, stored().get(0).getAsJsonObject().get("isDefault").getAsInt());
        assertEquals(1, stored().get(1).getAsJsonObject().get("isDefault").getAsInt());

        row(rowsView(list), 0).findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation; the wait then needs both the list and the server to hold
        // one address.
        showing(TipDialog.class).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> rows(list) == 1 && stored().size() == 1);

        // A plain tap on a row returns that address in the result intent, keyed by the AddressInfo
        // class name, and closes the list.
        row(rowsView(list), 0).performClick();
        assertTrue(list.isFinishing());
        AddressInfo picked = (AddressInfo) shadowOf(list).getResultIntent().getSerializableExtra(AddressInfo.class.getName());
        assertEquals("王小五", picked.getName());
    }
}
