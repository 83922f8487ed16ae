/*
 * Shows the invite screen: a title bar fitted under the status bar, a link to the invited-friends
 * list and a button that opens the invite share dialog. Other clicks, including the back icon, go
 * to BaseActivity's onClick.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.account.InviteShareHelper;
import app.base.framework.common.util.TitleBarHelper;

public class InviteActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    public final void initData() {
    }

    /**
     * Registers the activity itself as the listener for all three views, so every tap lands in
     * onClick below.
     */
    public final void initView() {
        TitleBarHelper.fitStatusBar(findViewById(R.id.view_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_my_friend).setOnClickListener(this);
        findViewById(R.id.view_operation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_friend:
                InviteFriendActivity.start(appContext);
                break;
            case R.id.view_operation:
                InviteShareHelper.showInviteShareDialog(activity);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up its views by id.
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_invite);
        initView();
        initData();
    }

}
