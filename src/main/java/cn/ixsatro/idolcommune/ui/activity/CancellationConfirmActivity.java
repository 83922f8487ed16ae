/*
 * Shows the second confirmation step for account cancellation. onCreate inflates the view binding,
 * and initView wires the title bar and the confirm text. A left tap on the title bar closes the
 * screen. A tap on tv_cancellation first goes through the base click handler and then asks
 * LaunchHelper to log out for this activity.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.databinding.ActivityCancellationConfirmBinding;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import app.ad.core.LaunchHelper;

/**
 * 二次确认注销.
 */
public class CancellationConfirmActivity extends BaseActivity {

  public static void start(Context context) {
    context.startActivity(new Intent(context, CancellationConfirmActivity.class));
  }

  public ActivityCancellationConfirmBinding binding;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCancellationConfirmBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initView();
  }

  public final void initView() {
    // Only the left action adds behaviour; right and title taps just call the delegate defaults.
    binding.titlebar.setDelegate(new TitleNavigationbar.Delegate(){
      @Override
      public void onLeftClick() {
        super.onLeftClick();
        finish();
      }

      @Override
      public void onRightClick() {
        super.onRightClick();
      }

      @Override
      public void onTitleClick() {
        super.onTitleClick();
      }
    });
    findViewById(R.id.tv_cancellation).setOnClickListener(this);
  }


  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    if (id == R.id.tv_cancellation) {
      LaunchHelper.requestLogout(activity);
    }
  }

}
