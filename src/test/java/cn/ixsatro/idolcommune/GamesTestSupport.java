package cn.ixsatro.idolcommune;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import lib.app.main.core.FeatureConfig;

import com.google.gson.JsonObject;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the games tests (sign-in, tasks, treasure box) on the main screen.
 */
public abstract class GamesTestSupport extends AppTestBase {

    /** Starts the main screen at a tab: 0 the mall, -1 the last one (mine, with the tasks). */
    protected static MainActivity openMain(int tab) {
        int last = FeatureConfig.getInstance().isCheerTabEnabled(RuntimeEnvironment.getApplication()) ? 3 : 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("position", tab < 0 ? last : tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The newest dialog of that type that is showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    protected static JsonObject api(String path, String data) {
        return backend.call(DeviceInfo.getDeviceId(), path, "{\"data\":" + data + "}");
    }

    /** The user's balance as the backend holds it. */
    protected static long balance() {
        return api("/mapi/userinfo/get_use_info", "{}").getAsJsonObject("data").get("balance").getAsLong();
    }

    protected static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
