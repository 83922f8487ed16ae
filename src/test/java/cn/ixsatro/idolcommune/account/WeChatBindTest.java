/*
 * Drives the WeChat bind screen by posting WeChat SDK replies through EventHub, as the SDK's
 * callback would. A SendAuth reply with a code must bind the user on the server, show a toast,
 * close the screen and update the stored user. A cleared hub or an empty code must close without
 * binding. A share reply must be ignored until the real auth reply arrives.
 */
package cn.ixsatro.idolcommune.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ad.core.GlobalDataStore;
import app.events.EventHub;
import cn.ixsatro.idolcommune.ui.activity.WeChatBindActivity;

/** J13: a guest binds WeChat on the bind screen. */
public class WeChatBindTest extends AccountTestSupport {

    /**
     * Builds the auth reply the screen waits for; an empty code stands for a refused login.
     */
    private static SendAuth.Resp reply(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return resp;
    }

    @Test
    public void theWeChatReplyBindsTheUserAndCloses() {
        register();
        WeChatBindActivity screen = Robolectric.buildActivity(WeChatBindActivity.class).setup().get();

        // The screen must already be listening, which setup guarantees before the reply is posted.
        EventHub.getInstance().notifyMessage(reply("auth-code"));

        waitFor(screen::isFinishing);
        assertEquals("微信绑定成功", latestToast());
        assertEquals(1, serverUser().get("isBindingWechatAccount").getAsInt());
        // The local user catches up after the server, so this is waited for separately.
        waitFor(() -> GlobalDataStore.getInstance().hasBindWeChat());
    }

    @Test
    public void aCancelledOrRefusedAuthClosesWithoutBinding() {
        register();
        WeChatBindActivity cancelled = Robolectric.buildActivity(WeChatBindActivity.class).setup().get();
        // notifyClear closes the screen at once, with no wait needed, as the assertion right after
        // shows.
        EventHub.getInstance().notifyClear();
        assertTrue(cancelled.isFinishing());
        // The hub is reset so the first screen's listener cannot react to the second case's reply.
        EventHub.instance = null;

        WeChatBindActivity refused = Robolectric.buildActivity(WeChatBindActivity.class).setup().get();
        // An empty code still closes the screen, but no bind is sent: the server flag stays 0 and
        // the stored user stays unbound.
        EventHub.getInstance().notifyMessage(reply(""));
        waitFor(refused::isFinishing);
        assertEquals(0, serverUser().get("isBindingWechatAccount").getAsInt());
        assertFalse(GlobalDataStore.getInstance().hasBindWeChat());
    }

    @Test
    public void aShareReplyIsNotTakenForTheAuthReply() {
        register();
        WeChatBindActivity screen = Robolectric.buildActivity(WeChatBindActivity.class).setup().get();
        // A share reply arriving on the same hub must neither close the screen nor bind.
        EventHub.getInstance().notifyMessage(new SendMessageToWX.Resp());
        assertFalse(screen.isFinishing());

        EventHub.getInstance().notifyMessage(reply("auth-code"));
        waitFor(screen::isFinishing);
        assertEquals(1, serverUser().get("isBindingWechatAccount").getAsInt());
    }
}
