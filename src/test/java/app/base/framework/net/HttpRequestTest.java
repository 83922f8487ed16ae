/*
 * Exercises HttpRequest through AccountApi against the test backend, one test per path a reply can
 * take: a success envelope reaches onSuccessResponse with its data, an error envelope reaches
 * onErrorResponse with the server's message, an expired login fires the global listener and the
 * error callback, and a transport failure gives code -1. Reply records whichever callback fires,
 * and await runs the main looper until it does.
 */
package app.base.framework.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.account.AccountApi;
import app.ad.core.AppPrefs;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.UserDto;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HttpRequestTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();


    @SuppressWarnings("unchecked")
    private static UserDto user(Reply reply) {
        // The assertion message is the server's error text, so a failed call shows why instead of
        // a bare null check; the cast expects the success value to be an AppResponseDto.
        assertNull(reply.error == null ? null : reply.error.getErrorDesc(), reply.error);
        return ((AppResponseDto<UserDto>) reply.success).data;
    }

    @Test
    public void registerThenFetchUserInfoReturnsTheCreatedUser() {
        Reply registered = new Reply();
        AccountApi.registerOrLogin(context, registered);
        UserDto created = user(registered.await());
        assertNotNull(created.accountCode);
        // Registering also stores the new account code, which the later calls send to identify the
        // user.
        assertEquals(created.accountCode, AppPrefs.getAccountCode(context));

        Reply fetched = new Reply();
        AccountApi.fetchUserInfo(context, fetched);
        UserDto info = user(fetched.await());
        assertEquals(created.accountCode, info.accountCode);
        assertEquals(created.balance, info.balance);
    }

    @Test
    public void errorEnvelopeGoesToOnErrorResponseWithTheServerMessage() {
        Reply first = new Reply();
        AccountApi.unpackTreasure(context, first);
        first.await();
        // The first unpack succeeds with 10, and the second, right after, hits the cooldown; the
        // balance of 110 below means a seeded 100 plus that 10, so the failed call paid nothing.
        assertEquals(10, ((AppResponseDto<?>) first.success).data);

        Reply second = new Reply();
        AccountApi.unpackTreasure(context, second);
        second.await();
        assertNull(second.success);
        assertEquals("宝箱还未冷却", second.error.getErrorDesc());

        Reply fetched = new Reply();
        AccountApi.fetchUserInfo(context, fetched);
        assertEquals(110, user(fetched.await()).balance);
    }

    @Test
    public void loginExpiredCallsTheListenerAndTheErrorCallback() {
        AtomicBoolean expired = new AtomicBoolean();
        AppContext.setLoginExpiredListener(() -> expired.set(true));
        // An account code the backend does not know makes the request come back as login expired.
        AppPrefs.setAccountCode(context, "stale-code");

        Reply reply = new Reply();
        AccountApi.fetchUserInfo(context, reply);
        reply.await();
        assertTrue(expired.get());
        assertNull(reply.success);
        assertEquals(HttpRequest.CODE_LOGIN_EXPIRED, reply.error.code);
    }

    @Test
    public void transportFailureGivesAnErrorWithItsMessage() {
        pointAtAStoppedServer();

        Reply reply = new Reply();
        AccountApi.fetchGlobalInfo(context, reply);
        reply.await();
        assertNull(reply.success);
        assertEquals(-1, reply.error.code);
        assertNotNull(reply.error.getErrorDesc());
    }
}
