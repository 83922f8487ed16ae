/*
 * Tests daily sign-in from the mine tab against the test backend: the dialog lists 7 days, signing
 * pays 5 coins and marks today, a same-day repeat is refused by both the client and the server,
 * and the gift can be doubled once for a total of 10. Setup resets the SignInManager singleton,
 * opens the last tab and loads the config, waiting until the config and the sign-in button both
 * exist.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ad.core.RewardDialogs;
import app.base.framework.core.callback.ResponseCallback;
import cn.ixsatro.idolcommune.GamesTestSupport;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import signin.dialog.SignInDialog;
import signin.store.SignInManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J27 sign-in from the mine tab on the backend stand-in.
 */
public class SignInTest extends GamesTestSupport {

    private MainActivity main;

    @Before
    public void openMineTab() {
        // Clearing the singleton drops any config or signed state from an earlier test.
        SignInManager.instance = null;
        main = openMain(-1);
        SignInHelper.loadSignInConfig();
        waitFor(() -> SignInManager.getInstance().getConfig() != null && main.findViewById(R.id.tv_sign_in) != null);
    }

    private TextView operation(SignInDialog dialog) {
        return dialog.findViewById(R.id.tv_operation);
    }

    @Test
    public void signingInMarksTheDayAndPaysItsGift() {
        long before = balance();
        main.findViewById(R.id.tv_sign_in).performClick();
        SignInDialog dialog = showing(SignInDialog.class);
        // Seven day items, and the button still reads as not signed in.
        assertEquals(7, dialog.getDayAdapter().getItemCount());
        assertEquals("立即签到", operation(dialog).getText().toString());

        operation(dialog).performClick();
        waitFor(() -> showing(RewardDialogs.RewardListDialog.class) != null);
        assertEquals(before + 5, balance());
        // SignInEvent makes the main screen reload the config: today is marked signed
        waitFor(() -> SignInManager.getInstance().hasSigned());
        int today = SignInManager.getInstance().getTodayIndex();
        // getTodayIndex is 1-based, hence the minus one when indexing the day list.
        assertTrue(SignInManager.getInstance().getConfig().getSignDayInfoList().get(today - 1).hasSign());

        // a second sign-in the same day: the client refuses it with a toast, the server too
        boolean[] answered = {false};
        // The callback only flips a flag; its staying false after the toast shows the client
        // answered with the toast and never called back.
        SignInHelper.signInWithCheck(main, today, true, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object o) {
                answered[0] = true;
            }

            @Override
            public void onErrorResponse(ResponseBean e) {
                answered[0] = true;
            }
        });
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
        assertFalse(answered[0]);
        // The server also refuses a repeat for the same day with 400, and the balance is still
        // only 5 up.
        assertEquals(400, api("/mapi/sign/sign_in", "{\"signDay\":" + today + "}").get("res_code").getAsInt());
        assertEquals(before + 5, balance());
    }

    @Test
    public void theGiftCanBeDoubledOnce() {
        long before = balance();
        main.findViewById(R.id.tv_sign_in).performClick();
        operation(showing(SignInDialog.class)).performClick();
        waitFor(() -> showing(RewardDialogs.RewardListDialog.class) != null);
        RewardDialogs.RewardListDialog gift = showing(RewardDialogs.RewardListDialog.class);
        TextView doubleButton = gift.findViewById(R.id.tv_operation);
        assertEquals("翻倍领取", doubleButton.getText().toString());

        doubleButton.performClick();
        // Doubling pays another 5, so before + 10, and shows a fresh reward list dialog.
        waitFor(() -> balance() == before + 10 && showing(RewardDialogs.RewardListDialog.class) != null);
        waitFor(() -> SignInManager.getInstance().getConfig().hasDoubleSigned());

        // the dialog now offers nothing more, and the server refuses a second doubling
        main.findViewById(R.id.tv_sign_in).performClick();
        TextView op = operation(showing(SignInDialog.class));
        assertEquals("已签到", op.getText().toString());
        assertFalse(op.isEnabled());
        // The prize log id of today's reward, already doubled, is sent straight to the server,
        // which must refuse a second doubling with 400.
        Integer logId = SignInManager.getInstance().getConfig().getPrizeLogId();
        assertEquals(400, api("/mapi/sign/double_reward", "{\"prizeLogId\":" + logId + "}").get("res_code").getAsInt());
    }
}
