package cn.lanlelin.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.core.AppDataManager;
import app.ad.core.GlobalDataStore;
import cn.ixsatro.idolcommune.GamesTestSupport;

import org.robolectric.Robolectric;

/** Steps shared by the mall tests: the logged-in user, rows, the next screen. */
public abstract class MallTestSupport extends GamesTestSupport {

    /** What the start leaves behind: the user fetched and stored, logged in. */
    protected static void login() {
        AppDataManager.refreshUserInfo();
        waitFor(() -> GlobalDataStore.getInstance().getBalance() == 100);
    }

    protected static void addAddress(String name, int isDefault) {
        api("/mapi/address/add_address_info", "{\"realName\":\"" + name + "\",\"telephone\":\"13800000000\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"district\":\"天河区\",\"detail\":\"体育西路1号\",\"isDefault\":" + isDefault + "}");
    }

    /** Lays the list out tall enough for every row and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Builds the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
