/*
 * Builds the mall's category tabs. After the activity is created it fetches the categories, puts
 * an "all" entry in front, and gives each category a MallListFragment page in a ViewPager linked
 * to a TabLayout. onCreateView binds the views before onActivityCreated starts the fetch, so the
 * callback finds tabLayout and viewPager already set. A tap on the search view opens the search
 * screen, and every click goes through the tracker.
 */
package cn.lanlelin.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lanlelin.mall.activity.SearchActivity;
import cn.lanlelin.mall.model.GoodsCategoryListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseFragment;

import com.google.android.material.tabs.TabLayout;

import app.goods.api.MallApi;
import app.base.framework.core.callback.ResponseCallback;
import lib.app.main.util.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class MallTabFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public final void loadCategories() {
        fetchCategories();
    }

    /**
     * Fills three parallel arrays with one slot per category: the page class (always
     * MallListFragment), the tab title and the category id, all handed to the adapter. For
     * example, [all, A, B] gives three pages titled after the three names.
     */
    public final void setupTabs(List<GoodsCategoryListVo> itemList) {
        int childCount = itemList.size();
        String[] childClasses = new String[childCount];
        String[] titles = new String[itemList.size()];
        String[] types = new String[itemList.size()];
        int i = 0;
        for (GoodsCategoryListVo item : itemList) {
            childClasses[i] = MallListFragment.class.getName();
            titles[i] = item.getName();
            types[i] = item.getId();
            i++;
        }
        // Left empty and handed to TabFragmentAdapter along with the other arrays.
        Fragment[] fragments = new Fragment[childCount];
        // With the limit equal to the page count, every category page is kept in memory, and none
        // is destroyed as the user swipes.
        viewPager.setOffscreenPageLimit(childCount);
        // The categories arrive asynchronously. If the fragment has been detached by then, setup
        // stops here, before getChildFragmentManager, which needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        final TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments, titles, childClasses, types);
        viewPager.setAdapter(fragmentAdapter);

        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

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
        });
    }

    public final void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vpg_content);
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
    }

    public final void fetchCategories() {
        MallApi.getCategories(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // A null result leaves the screen with no tabs.
                if (result == null) {
                    return;
                }
                List<GoodsCategoryListVo> data = (List<GoodsCategoryListVo>) ((AppResponseDto) result).data;
                // A null list becomes an empty one, so the "all" tab still appears on its own.
                if (data == null) {
                    data = new ArrayList<>(1);
                }
                // the "all" category always comes first
                data.add(0, GoodsCategoryListVo.createAllCategory());
                setupTabs(data);
            }

            @Override
            public void onErrorResponse(ResponseBean response) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initViews has already set tabLayout and viewPager.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            SearchActivity.start(activity);
        } else {
            super.onClick(v);
        }
        // Runs for every click, whichever branch handled it.
        ClickTracker.getInstance().track(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        initViews(view);
        return view;
    }
}
