/*
 * Hosts a two-tab pager. onCreate sets the layout, reads the requested start page from the intent,
 * binds the tab layout and the pager, and then builds the tabs. setupTabs fills parallel arrays of
 * fragment class names, titles and tags. It passes them, with a fragment array of the same length,
 * to TabFragmentAdapter. It then links the tabs to the pager, styles the tab text and finally
 * moves to the start page.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.fragment.DatasFragment;
import cn.ixsatro.idolcommune.ui.fragment.TestFragment;

import com.google.android.material.tabs.TabLayout;

import app.ad.core.LaunchHelper;

/**
 * 关注/粉丝标签页面。预加载全部页，默认选中第一页。
 */
public class AppTabActivity extends BaseActivity implements View.OnClickListener {

  public static void start(Context context) {
    context.startActivity(new Intent(context, AppTabActivity.class));
  }

  public TabLayout tabLayout;
  public ViewPager viewPager;

  /**
   * Same length as fragmentClassNames; it is created with null entries and passed to the adapter
   * unchanged.
   */
  public Fragment[] fragments;// fragment界面
  public String[] fragmentClassNames;// fragment界面类名
  public String[] tabTitles;// tab标题
  public String[] tabTags;// tab标记

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_app_tab);

    // Must run before initTabs, because setupTabs ends by selecting startPosition.
    readStartPosition();

    initView();
    initTabs();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

    }
  }

  public int startPosition;// 默认启动界面

  /**
   * 读取起始界面。
   */
  public final void readStartPosition() {
    // A missing "position" extra gives 0, the first tab.
    startPosition = getIntent().getIntExtra("position", 0);
  }

  /**
   * 相关控件初始化。
   */
  public final void initView() {

    tabLayout = findViewById(R.id.tab_layout);
    viewPager = findViewById(R.id.vPager);
  }

  /**
   * 初始化标签页。
   */
  public final void initTabs() {

    setupTabs();
  }

  /**
   * 开启标签功能。
   */
  public final void setupTabs() {

    // Tab设置
    fragmentClassNames = new String[]{
      DatasFragment.class.getName(),
      TestFragment.class.getName()
    };
    tabTitles = new String[]{
      "关注",
      "粉丝"
    };
    tabTags = new String[]{"", ""};// 没有标记
    fragments = new Fragment[fragmentClassNames.length];// fragment实例

    // ViewPager设置
    viewPager.setOffscreenPageLimit(fragmentClassNames.length);// 预加载全部页
    // 适配器
    viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments,
      tabTitles, fragmentClassNames, tabTags));

    // TabLayout creates its tabs from the adapter's page titles, so the adapter has to be set
    // before this call.
    tabLayout.setupWithViewPager(viewPager);// 视图联动
    LaunchHelper.bindTabTextStyleDefault(appContext, tabLayout);// 设置文字样式
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });// 滑动监听

    // Runs last, after the adapter and the tab link exist, so the pager and the tabs both show the
    // selected page.
    viewPager.setCurrentItem(startPosition);
  }

}
