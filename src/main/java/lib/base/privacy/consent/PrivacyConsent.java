/*
 * Forwards the consent check to PrivacyHelper, so both report the same agreement state.
 */
package lib.base.privacy.consent;

import android.content.Context;

import app.base.ui.privacy.PrivacyHelper;

/**
 * 隐私政策是否已同意，与 PrivacyHelper 读写同一个标志
 */
public class PrivacyConsent {
    public static boolean isAgreed(Context context) {
        return PrivacyHelper.isAgreed(context);
    }
}
