/*
 * Tests the award contact form, which takes a QQ number and a phone number for one card
 * participation, and the success screen that follows. openForm registers an EventBus subscriber
 * that counts CommitDataSuccessEvent posts; @After removes it so that no count carries into the
 * next test. call turns one asynchronous app API into a blocking call, and joinCards uses it to
 * create a real participation id before the form opens. The success screen is also started
 * directly, with and without a KefuInfoVo extra.
 */
package cn.ixsatro.idolcommune.cheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.base.framework.core.callback.ResponseCallback;
import app.collect.api.DebrisApi;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.KefuInfoVo;
import cn.ixsatro.idolcommune.ui.activity.CommitDataActivity;
import cn.ixsatro.idolcommune.ui.activity.CommitSuccessActivity;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;
import cn.lanlelin.collect.cards.model.event.CommitDataSuccessEvent;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J23: the award contact form and the success screen with the customer-service contacts. */
public class CommitDataTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The subscriber instance is shared by openForm, the tests' assertions and unregister.
     */
    private final Events events = new Events();

    /** Counts the success events CollectCardsActivity waits for. */
    public static class Events {
        /**
         * Number of success events received since this test registered.
         */
        int submitted;

        @Subscribe
        public void on(CommitDataSuccessEvent event) {
            submitted++;
        }
    }

    @After
    public void unregister() {
        // The check is needed because tests that never call openForm never register.
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
    }

    private CommitDataActivity openForm(String joinId) {
        // Registration comes before the activity is built, so no event posted while the form runs
        // can be missed. openForm may be called only once per test, since the subscriber stays
        // registered until @After.
        EventBus.getDefault().register(events);
        Intent intent = new Intent(context, CommitDataActivity.class).putExtra("key_joinCollectionId", joinId);
        return Robolectric.buildActivity(CommitDataActivity.class, intent).setup().get();
    }

    private static void fill(CommitDataActivity form, String qq, String phone) {
        ((EditText) form.findViewById(R.id.et_qq)).setText(qq);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
    }

    /** Runs one API call of the app and returns its reply data. */
    private static Object call(java.util.function.Consumer<ResponseCallback> api) {
        // Slot 0 holds the reply data and slot 1 marks that any reply arrived. An array is used
        // because the anonymous callback can only write into an effectively final holder.
        Object[] reply = {null, null};
        api.accept(new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                reply[0] = ((AppResponseDto) response).data;
                reply[1] = true;
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                // An error reply sets the done mark but leaves the data null, so call returns null
                // on failure.
                reply[1] = true;
            }
        });
        // Blocks until either callback has run.
        waitFor(() -> reply[1] != null);
        return reply[0];
    }

    /** Joins the first card activity as the app's user and returns the participation id. */
    private String joinCards() {
        // The join reply is ignored. The participation id comes from the query that follows, and a
        // null reply there would make getDebriJoinId throw.
        call(cb -> DebrisApi.joinActivity(context, "1", cb));
        return ((ParticipationActivityInfoVo) call(cb -> DebrisApi.queryParticipationInfo(context, cb))).getDebriJoinId();
    }

    @Test
    public void submittingTheFormShowsTheContactsAndTellsTheCardScreen() {
        CommitDataActivity form = openForm(joinCards());
        fill(form, "12345", "13800138000");
        form.findViewById(R.id.tv_operation).performClick();
        // Submitting closes the form. The success event is posted once, for the card screen to
        // hear.
        waitFor(form::isFinishing);
        assertEquals(1, events.submitted);

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(CommitSuccessActivity.class.getName(), next.getComponent().getClassName());
        CommitSuccessActivity success = Robolectric.buildActivity(CommitSuccessActivity.class, next).setup().get();
        // The success screen shows the customer-service contacts that the form passed on in its
        // start intent.
        assertEquals("客服QQ：100200300", ((TextView) success.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals("客服QQ群：400500600", ((TextView) success.findViewById(R.id.tv_qq_group)).getText().toString());
    }

    @Test
    public void submitIsEnabledOnlyWithQqAndAnElevenDigitPhone() {
        // Any join id works here, because nothing is submitted.
        CommitDataActivity form = openForm("1");
        TextView submit = form.findViewById(R.id.tv_operation);
        assertFalse(submit.isEnabled());
        // A 10-digit phone keeps submit disabled even with a QQ number, as does an empty QQ number
        // with a valid 11-digit phone.
        fill(form, "12345", "1380013800");
        assertFalse(submit.isEnabled());
        fill(form, "", "13800138000");
        assertFalse(submit.isEnabled());
        fill(form, "12345", "13800138000");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void aRefusedSubmitKeepsTheFormOpen() {
        // The server refuses this unknown participation id.
        CommitDataActivity form = openForm("no-such-join");
        fill(form, "12345", "13800138000");
        form.findViewById(R.id.tv_operation).performClick();
        // the refusal has no visible sign of its own: let the reply arrive
        awaitRequests();
        // Without awaitRequests these negative checks could pass before the reply had even
        // arrived.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, events.submitted);
    }

    @Test
    public void successScreenCopiesTheContactsAndGoesOnToTheMainScreen() {
        KefuInfoVo kefu = new KefuInfoVo();
        kefu.kefuQq = "111";
        kefu.kefuQqGroup = "222";
        Intent intent = new Intent(context, CommitSuccessActivity.class).putExtra("key_custom_service", kefu);
        CommitSuccessActivity success = Robolectric.buildActivity(CommitSuccessActivity.class, intent).setup().get();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        success.findViewById(R.id.tv_qq_copy).performClick();
        // Each copy button puts only its own value on the clipboard, replacing what was there
        // before.
        assertEquals("111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        success.findViewById(R.id.tv_qq_group_copy).performClick();
        assertEquals("222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        success.findViewById(R.id.tv_more).performClick();
        // The more button goes on to MainActivity.
        Intent next = shadowOf(success).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void successScreenWithoutContactsCopiesNothing() {
        // Started without the "key_custom_service" extra.
        CommitSuccessActivity success = Robolectric.buildActivity(CommitSuccessActivity.class,
                new Intent(context, CommitSuccessActivity.class)).setup().get();
        // Without contacts, each label shows only its prefix.
        assertEquals("客服QQ：", ((TextView) success.findViewById(R.id.tv_qq)).getText().toString());
        success.findViewById(R.id.tv_qq_copy).performClick();
        success.findViewById(R.id.tv_qq_group_copy).performClick();
        // Neither copy button sets a clip when there is nothing to copy.
        assertFalse(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }
}
