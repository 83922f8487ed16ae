package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountApi;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.base.framework.core.callback.ResponseCallback;
import app.events.EventHub;
import app.modules.common.utils.general.DeviceInfo;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * Shared steps of the account tests: the device's user on the backend stand-in, its replies, and
 * what the screens started or showed.
 */
public abstract class AccountTestSupport extends AppTestBase {

    protected final Context context = RuntimeEnvironment.getApplication();


    @Before
    public void freshHub() {
        // EventHub is process-wide: listeners of earlier tests' screens must not hear this one.
        EventHub.instance = null;
    }

    /** register_login as the app's start does it, then the stored user is this device's. */
    protected void register() {
        Reply reply = new Reply();
        AccountApi.registerOrLogin(context, reply);
        assertTrue(reply.await().error == null);
    }

    /** Binds WeChat on the server and fetches the user again. */
    protected void bindWeChatOnServer() {
        api("/mapi/session/binding", "{\"code\":\"wx-code\"}");
        Reply reply = new Reply();
        AccountApi.fetchUserInfo(context, reply);
        reply.await();
    }

    /** The global and business info, fetched as the app's start does. */
    protected void loadBusinessInfo() {
        GlobalDataStore.getInstance().setBusinessGlobalInfo(null);
        LaunchHelper.fetchGlobalInfo(context);
        waitFor(() -> GlobalDataStore.getInstance().getBusinessGlobalInfo() != null);
    }

    protected static JsonObject api(String path, String data) {
        return backend.call(DeviceInfo.getDeviceId(), path, "{\"data\":" + data + "}");
    }

    /** The device's user as the backend holds it. */
    protected static JsonObject serverUser() {
        return api("/mapi/userinfo/get_use_info", "{}").getAsJsonObject("data");
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void waitForStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = nextStarted();
            if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
