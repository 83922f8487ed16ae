/*
 * Shows the first-run privacy dialog and records consent in a private SharedPreferences file.
 * showPrivacyDialog builds its text from string resources, with two links added by appendLink that
 * each open the web-view activity with their URL. Agreeing stores the flag through setAgreed and
 * calls onSuccessResponse with null. Disagreeing only closes the dialog and calls onErrorResponse
 * with code -1. isAgreed reads the same flag.
 */
package app.base.ui.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.base.framework.core.callback.ResponseCallback;
import cn.ixsatro.idolcommune.R;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import lib.base.common.util.helper.RouterConfig;

/**
 * 首次启动的隐私政策弹窗。同意后记录下来，以后不再弹出；不同意只关闭弹窗，交给回调处理。
 */
public class PrivacyHelper {
    public static final String PREFS = "privacy_consent";
    public static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        // Defaults to false, so a fresh install or cleared app data counts as not agreed.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        // apply writes to disk in the background, but isAgreed sees the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static void showPrivacyDialog(final Context context, final String privacyUrl, final String userUrl, final ResponseCallback callback) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacyagreement);
        // Not cancellable, so the user has to press agree or disagree.
        dialog.setCancelable(false);

        // The text is the content resource, then the user-agreement link, a joining character, the
        // privacy link, and a closing full stop.
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.privacy_dialog_content));
        appendLink(context, text, context.getString(R.string.privacy_user_protocol), userUrl);
        text.append("和");
        appendLink(context, text, context.getString(R.string.privacy_privacy_protocol), privacyUrl);
        text.append("。");
        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.tv_privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is stored before the callback, so isAgreed already returns true inside
                // onSuccessResponse.
                setAgreed(context, true);
                dialog.dismiss();
                if (callback != null) {
                    callback.onSuccessResponse(null);
                }
            }
        });
        dialog.findViewById(R.id.tv_privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    // Disagreeing stores nothing, so the stored flag keeps its earlier value.
                    callback.onErrorResponse(new ResponseBean(-1, context.getString(R.string.privacy_disagree)));
                }
            }
        });
        dialog.show();
    }

    public static void appendLink(final Context context, SpannableStringBuilder text, String name, final String url) {
        // The span runs from the length before appending to the new end, covering the name and its
        // brackets; with 10 characters already present and a 4-character name, it covers 10 to 16.
        int start = text.length();
        text.append("《").append(name).append("》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClassName(context, RouterConfig.webViewActivity);
                intent.putExtra("weburl", url);
                // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
