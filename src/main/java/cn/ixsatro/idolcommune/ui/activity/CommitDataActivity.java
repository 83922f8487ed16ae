/*
 * Collects a QQ number and an 11-character phone entry for an award exchange and posts them with
 * the exchange and collection ids read from the launching intent. Both inputs share one
 * TextWatcher, which enables the submit view only when the QQ field is non-empty and the phone
 * field has exactly 11 characters. Tapping submit sends the values through AccountApi. On a
 * non-null response, the returned KefuInfoVo opens CommitSuccessActivity, the award is marked as
 * submitted, and this screen finishes.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.KefuInfoVo;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.account.AccountApi;
import app.ad.core.AppDataManager;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.common.util.TitleBarHelper;

/**
 * 提交兑换数据
 */
public class CommitDataActivity extends BaseActivity {

    public EditText qqInput, phoneInput;
    public TextView submitView;
    public String exchangeId, joinCollectionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_commit_data);
        // Extras are read before initView, so the ids are set before any submit can run.
        readIntentExtras();
        initView();
    }

    /**
     * getStringExtra returns null for a missing key, so either id may be null here.
     */
    public final void readIntentExtras() {
        exchangeId = getIntent().getStringExtra("key_exchange_id");
        joinCollectionId = getIntent().getStringExtra("key_joinCollectionId");
    }

    public final void initView() {
        TitleBarHelper.bind(findViewById(R.id.view_title));
        qqInput = findViewById(R.id.et_qq);
        phoneInput = findViewById(R.id.et_phone);
        submitView = findViewById(R.id.tv_operation);

        findViewById(R.id.iv_back).setOnClickListener(this);
        submitView.setOnClickListener(this);

        // Both fields share one watcher, so the button state is recomputed from both inputs after
        // any edit to either.
        qqInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean qqEmpty = TextUtils.isEmpty(qqInput.getText());
            // Length counts characters, not digits: an 11-character entry passes, while 10 or 12
            // characters keep submit disabled.
            boolean phoneEmpty = TextUtils.isEmpty(phoneInput.getText()) || phoneInput.getText().length() != 11;
            submitView.setEnabled(!qqEmpty && !phoneEmpty);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other click, such as iv_back, falls through to BaseActivity's handler.
        if (id == submitView.getId()) {
            submitData();
        } else {
            super.onClick(v);
        }
    }

    public final void submitData() {
        String phone = phoneInput.getText().toString();
        String qq = qqInput.getText().toString();
        // Sends the raw field text; the watcher's length check is the only guard on the phone
        // value.
        AccountApi.submitAwardInfo(activity, exchangeId, joinCollectionId, phone, qq, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // A null result returns without navigating, leaving the form open for another
                // attempt.
                if (result == null) {
                    return;
                }
                // Unchecked cast; the success payload is assumed to be an AppResponseDto carrying
                // a KefuInfoVo.
                KefuInfoVo kefuInfoVo = ((AppResponseDto<KefuInfoVo>) result).data;
                CommitSuccessActivity.launch(activity, kefuInfoVo);
                // The submitted flag is set only after a non-null response.
                AppDataManager.markAwardSubmitted();
                finish();
            }

            @Override
            public void onErrorResponse(ResponseBean errorBean) {

            }
        });
    }

    /**
     * Puts only the collection id extra; "key_exchange_id" is not set here, so exchangeId reads as
     * null when started this way.
     */
    public static void launch(Context context, String joinCollectionId) {
        context.startActivity(new Intent(context, CommitDataActivity.class)
                .putExtra("key_joinCollectionId", joinCollectionId)

        );
    }
}
