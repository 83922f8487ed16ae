/*
 * Hosts a two-tab pager. onCreateView inflates fragment_app_tabs, and onActivityCreated then looks
 * up the TabLayout and ViewPager, builds the per-tab arrays and attaches a TabFragmentAdapter. The
 * adapter receives fragment class names, titles, subtitles and an empty Fragment array of matching
 * length. The TabLayout is then linked to the pager and styled. setPageVisible is called on
 * creation and destruction but has an empty body.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;

import app.ad.core.LaunchHelper;

public class AppTabFragment extends BaseFragment {
    public String[] fragmentClassNames;
    public String[] tabSubtitles;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Fragment[] fragments;
    public String[] tabTitles;

    public final void initContent() {
        setupTabs();
    }

    /**
     * The four arrays are parallel, so index i in each describes the same tab: TestFragment under
     * the first title and DatasFragment under the second. Adding a tab means extending every array
     * in the same order.
     */
    public final void setupTabs() {
        this.fragmentClassNames = new String[]{
                TestFragment.class.getName(),
                DatasFragment.class.getName()
        };

        this.tabTitles = new String[]{
                "关注",
                "推荐"
        };

        this.tabSubtitles = new String[]{
                "",
                ""
        };

        // Sized from the class-name array, so it always has one slot per tab; it starts empty.
        fragments = new Fragment[fragmentClassNames.length];

        // The limit equals the tab count, so with two tabs the neighbouring page is never
        // destroyed while switching.
        this.viewPager.setOffscreenPageLimit(fragmentClassNames.length);
        this.viewPager.setAdapter(new TabFragmentAdapter(
                getChildFragmentManager(),
                fragments,
                tabTitles,
                fragmentClassNames,
                tabSubtitles
        ));

        // The tabs take their titles from the pager adapter, so the text style is applied only
        // after they exist.
        this.tabLayout.setupWithViewPager(this.viewPager);
        LaunchHelper.bindTabTextStyleDefault(context, tabLayout);

        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }

    public final void bindViews() {
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        this.viewPager = rootView.findViewById(R.id.vPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bindViews must come first because setupTabs dereferences viewPager and tabLayout.
        bindViews();
        initContent();
        setPageVisible(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_app_tabs, null);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setPageVisible(false);
    }

    public final void setPageVisible(boolean visible) {
    }
}
