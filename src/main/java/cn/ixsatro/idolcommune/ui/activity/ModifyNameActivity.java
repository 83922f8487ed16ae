/*
 * Lets the user edit their nickname: the current name arrives as an intent extra and prefills the
 * input, and the title bar's right action sends the new name to the server. The screen closes on a
 * successful reply or on the left action.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import app.account.AccountApi;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.ToastUtils;

public class ModifyNameActivity extends BaseActivity {
    public String oldName;
    public EditText nameInput;

    /**
     * The extra key must match the one readOldName reads.
     */
    public static void start(Context context, String oldName) {
        context.startActivity(new Intent(context, ModifyNameActivity.class)
                .putExtra("key_old_name", oldName));
    }

    public final void readOldName() {
        this.oldName = getIntent().getStringExtra("key_old_name");
    }

    public final void submitName() {
        String newName = this.nameInput.getText().toString();
        // Only null or zero-length text counts as empty, so a name made of spaces is still sent.
        // For empty input the field's hint text is shown as the toast.
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(this.nameInput.getHint().toString());
        } else {
            AccountApi.updateNickname(this.activity, newName, new ResponseCallback() {
                public void onErrorResponse(ResponseBean responseBean) {
                }

                public void onSuccessResponse(Object result) {
                    // A null result keeps the screen open, as does any error, since
                    // onErrorResponse does nothing.
                    if (result == null) {
                        return;
                    }
                    ToastUtils.show(AppContext.getString(R.string.personal_data_name_modify_success));
                    finish();
                }
            });
        }
    }

    public final void initView() {
        ((TitleNavigationbar) findViewById(R.id.view_title)).setDelegate(new TitleNavigationbar.Delegate() {
            public void onLeftClick() {
                // The superclass delegate's default runs first, then the activity closes.
                super.onLeftClick();
                ModifyNameActivity.this.finish();
            }

            public void onRightClick() {
                super.onRightClick();
                ModifyNameActivity.this.submitName();
            }
        });
        nameInput = findViewById(R.id.et_content);
        nameInput.setText(this.oldName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_modify_name);
        // readOldName must run before initView, which writes oldName into the input.
        readOldName();
        initView();
    }

}
