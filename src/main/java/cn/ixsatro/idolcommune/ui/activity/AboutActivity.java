/*
 * Shows the about screen. onCreate sets the layout, then initView fills the version line and makes
 * this activity the click handler for the back button, the logo and the two agreement rows.
 * onClick opens the user and privacy agreement URLs from string resources in the web launcher, and
 * a logo tap may open the test page. Every other id, the back button included, goes to the base
 * class handler.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.base.framework.core.global.AppContext;
import lib.web.browser.WebLauncher;

/**
 * 关于。
 */
public class AboutActivity extends BaseActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, AboutActivity.class));
  }

  public final void initView() {

    // 版本信息
    TextView tvVersion = findViewById(R.id.tv_version);
    // The formatted resource gets two arguments: the app name and a fixed version string.
    tvVersion.setText(AppContext.getFormattedString(R.string.mine_about_version,
      AppContext.getString(R.string.app_name), "1.3.5"));

    findViewById(R.id.iv_back).setOnClickListener(this);
    findViewById(R.id.iv_logo).setOnClickListener(this);
    findViewById(R.id.view_user_protocol).setOnClickListener(this);
    findViewById(R.id.view_privacy_protocol).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_logo:
        // 不是调试模式时，点击图标进入测试页面
        if (!AppContext.isDebugMode()) {
          TestActivity.launch(appContext);
        }
        break;

      case R.id.view_user_protocol:
        WebLauncher.openUrl(activity, AppContext.getString(R.string.user_protocol_url));
        break;

      case R.id.view_privacy_protocol:
        WebLauncher.openUrl(activity, AppContext.getString(R.string.privacy_protocol_url));
        break;

      default:
        super.onClick(v);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarMode(false);
    setContentView(R.layout.activity_about);

    // initView must come after setContentView, because findViewById only finds views once the
    // layout is set.
    initView();
  }

}
