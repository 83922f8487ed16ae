/*
 * Builds the mall tab screen, which has a promotional banner, a row of category tabs above a
 * ViewPager of category lists, a search entry and an animated gift box. onCreateView inflates the
 * layout, and initViews wires the banner and the tab RecyclerView. Later, onPrepare fills the
 * banner from GlobalDataStore and asks MallApi for categories. When the categories arrive,
 * setupTabs builds one page per category and setupTabLayout gives the same list to the tab
 * adapter. Tab clicks move the pager and pager swipes move the tab selection, so tab position i
 * and page i must describe the same category. TreasureBoxEvent messages start or stop the gift box
 * pulse, and tapping the box opens the treasure box and shows the reward.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lanlelin.mall.activity.SearchActivity;
import cn.lanlelin.mall.adapter.MallTabAdapter;
import cn.lanlelin.mall.fragment.MallListFragment;
import cn.lanlelin.mall.model.GoodsCategoryListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.TreasureBoxEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;
import cn.ixsatro.idolcommune.data.model.RewardItemModel;
import cn.ixsatro.idolcommune.ui.adapter.ResourceSiteBannerAdapter;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseEventFragment;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.zhang.library.adapter.callback.ItemClickListener;
import anim.builder.ScaleAnimationBuilder;
import anim.sequence.AnimationSequencer;
import app.account.TreasureBoxManager;
import app.ad.core.AppDataManager;
import lib.app.main.util.ClickTracker;
import app.ad.core.GlobalDataStore;
import app.ad.core.RewardDialogs;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.Logger;
import app.base.framework.common.util.TitleBarHelper;
import app.ui.view.StatusBarUtil;
import app.goods.api.MallApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Info:商城
 */
public class MallFragment extends BaseEventFragment {

    /**
     * These views are looked up in initViews and stay null until onCreateView has run, so methods
     * that touch them need the view created first.
     */
    public View giftBoxView;
    public View giftBoxTipView;
    public Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> banner;
    public RecyclerView tabRecyclerView;
    /**
     * Both layout managers are created lazily and kept, so each time setupTabLayout switches
     * between grid and horizontal list it reuses the same instances.
     */
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public MallTabAdapter tabAdapter;
    public ViewPager viewPager;
    public TextView searchView;
    public ResourceSiteBannerAdapter bannerAdapter;

    /**
     * Creates the shared grid manager with one span on first use, then resets its span count on
     * every call. For example, a call with 3 gives three equal columns.
     */
    public final GridLayoutManager getGridLayoutManager(int spanCount) {
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(activity, 1);
        }
        gridLayoutManager.setSpanCount(spanCount);
        return gridLayoutManager;
    }

    /**
     * The horizontal list is used when there are more than three tabs, so the tabs scroll sideways
     * instead of shrinking into narrow columns.
     */
    public final LinearLayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        return linearLayoutManager;
    }

    /**
     * Builds the tab adapter on first use. Its click handler smooth-scrolls the pager to the
     * tapped position, marks that tab selected and redraws the whole list. The handler reads
     * viewPager, so initViews must have set it before any click.
     */
    public final MallTabAdapter getTabAdapter() {
        if (tabAdapter == null) {
            tabAdapter = new MallTabAdapter();
            tabAdapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<GoodsCategoryListVo>() {
                @Override
                public void onItemClick(View view, GoodsCategoryListVo data, int position) {
                    viewPager.setCurrentItem(position, true);
                    tabAdapter.getSelectHelper().setSelected(position, true);
                    tabAdapter.notifyDataSetChanged();
                }
            });
        }
        return tabAdapter;
    }

    public final ResourceSiteBannerAdapter getBannerAdapter() {
        if (bannerAdapter == null) {
            bannerAdapter = new ResourceSiteBannerAdapter();
        }

        return bannerAdapter;
    }

    /**
     * Asks GlobalDataStore for the current resource sites with argument 3. A null or empty list
     * hides the banner and, through StatusBarUtil, its parent, then returns without touching the
     * adapter.
     */
    public final void refreshBanner() {
        List<ResourceSiteListVo> dataList = GlobalDataStore.getInstance().getCurrentResourceSites(3);
        if (dataList == null || dataList.isEmpty()) {
            banner.setVisibility(View.GONE);
            StatusBarUtil.setVisible((ViewGroup) banner.getParent(), false);
            return;
        }

        banner.setVisibility(View.VISIBLE);
        StatusBarUtil.setVisible((ViewGroup) banner.getParent(), true);
        getBannerAdapter().setDatas(dataList);
    }

    /**
     * Binds the banner to this fragment's lifecycle and attaches the shared adapter before start,
     * so later refreshBanner calls only swap data. Each item click is forwarded to that item's own
     * onClick with the host activity.
     */
    public final void setupBanner(Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> banner) {
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(getBannerAdapter());
        banner.setOnBannerListener(new OnBannerListener<ResourceSiteListVo>() {
            @Override
            public void OnBannerClick(ResourceSiteListVo data, int position) {
                data.onClick(activity);
            }
        });
        banner.start();
    }

    /**
     * Starts the tab list as a single-span grid; setupTabLayout installs the final manager once
     * categories arrive.
     */
    public final void setupRecyclerView() {
        tabRecyclerView.setLayoutManager(getGridLayoutManager(1));
        tabRecyclerView.setAdapter(getTabAdapter());
    }

    /**
     * Fills three parallel arrays, one slot per category in list order: every page class is
     * MallListFragment, the title is the category name and the extra is its id. With categories A
     * (id 7) and B (id 9), titles become [A, B] and extras [7, 9].
     */
    public final void setupTabs(List<GoodsCategoryListVo> categoryList) {
        String[] titles = new String[categoryList.size()];
        String[] classes = new String[categoryList.size()];
        String[] extras = new String[categoryList.size()];
        int index = 0;
        for (GoodsCategoryListVo c : categoryList) {
            classes[index] = MallListFragment.class.getName();
            titles[index] = c.getName();
            extras[index] = c.getId();
            index++;
        }

        Fragment[] fragments = new Fragment[categoryList.size()];
        // The limit equals the page count, so every category page stays alive off screen and
        // swiping back does not rebuild it.
        viewPager.setOffscreenPageLimit(categoryList.size());
        // The category reply can arrive after the fragment is detached, and
        // getChildFragmentManager needs an attached fragment, so setup stops here in that case.
        if (!isAdded()) {
            return;
        }
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, titles, classes, extras));
        setupTabLayout(categoryList);
        // Syncs in the other direction: a swipe selects the matching tab, redraws the adapter and
        // scrolls the tab row so the selected tab is in view.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log("onPageSelected()>>>position = " + position);
                tabAdapter.getSelectHelper().setSelected(position, true);
                tabAdapter.notifyDataSetChanged();
                tabRecyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mall, container, false);
        initViews(root);
        return root;
    }

    public final void initViews(View root) {
        TitleBarHelper.bind(root.findViewById(R.id.view_title));
        giftBoxView = root.findViewById(R.id.iv_gift_box);
        giftBoxTipView = root.findViewById(R.id.tv_gift_box_tip);
        banner = root.findViewById(R.id.view_banner);
        tabRecyclerView = root.findViewById(R.id.rv_tab);
        viewPager = root.findViewById(R.id.vpg_content);
        setupBanner(banner);
        setupRecyclerView();
        searchView = root.findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);
        giftBoxView.setOnClickListener(this);
        giftBoxTipView.setOnClickListener(this);
    }

    /**
     * Requests the categories from MallApi. A null reply is ignored, and errors are dropped, so
     * the tabs stay as they were.
     */
    public final void loadTabData() {
        MallApi.getCategories(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                if (data == null) {
                    return;
                }

                // The reply must be an AppResponseDto whose data holds the category list. Null
                // data becomes an empty list, so setupTabs still runs and setupTabLayout falls
                // back to one span.
                AppResponseDto resp = (AppResponseDto) data;
                List<GoodsCategoryListVo> list = (List<GoodsCategoryListVo>) resp.data;
                if (list == null) {
                    list = new ArrayList<>(1);
                }

                setupTabs(list);

            }

            @Override
            public void onErrorResponse(ResponseBean error) {

            }
        });
    }

    /**
     * Chooses the tab layout from the category count, where a null or empty list counts as 1. Up
     * to 3 tabs share the width in a grid, one column each, and 4 or more use the horizontal list.
     * For example, 2 categories give a 2-span grid and 5 give the scrolling list. The adapter then
     * receives the list and the manager that was actually installed.
     */
    public final void setupTabLayout(List<GoodsCategoryListVo> categoryList) {
        int spanCount = categoryList == null || categoryList.isEmpty() ? 1 : categoryList.size();
        if (spanCount <= 3) {
            tabRecyclerView.setLayoutManager(getGridLayoutManager(spanCount));
        } else {
            tabRecyclerView.setLayoutManager(getLinearLayoutManager());
        }
        getTabAdapter().getDataHolder().setDataList(categoryList);
        getTabAdapter().setLayoutManager(tabRecyclerView.getLayoutManager());
    }

    // Two short scale pulses played one after the other, repeated endlessly
    public final void startGiftBoxAnimation() {
        // The sequencer is cached in the gift box view's tag, so repeated show events restart the
        // cached one instead of building another.
        if (giftBoxView.getTag() == null || !(giftBoxView.getTag() instanceof AnimationSequencer)) {
            // The first pulse waits 200 ms, then grows the box to 110% around its centre over 200
            // ms. One REVERSE repeat shrinks it back over another 200 ms.
            ScaleAnimationBuilder builder1 = ScaleAnimationBuilder.withPivotType(Animation.RELATIVE_TO_SELF);
            builder1.setPivotX(0.5F);
            builder1.setPivotY(0.5F);
            builder1.setFromX(1.0F);
            builder1.setToX(1.1F);
            builder1.setFromY(1.0F);
            builder1.setToY(1.1F);
            builder1.setDuration(200L);
            builder1.setRepeatCount(1);
            builder1.setRepeatMode(Animation.REVERSE);
            builder1.setInterpolator(new LinearInterpolator());
            builder1.setStartOffset(200L);
            ScaleAnimation animation1 = builder1.build();

            // The second pulse is the same grow-and-shrink without the start offset.
            ScaleAnimationBuilder builder2 = ScaleAnimationBuilder.withPivotType(Animation.RELATIVE_TO_SELF);
            builder2.setPivotX(0.5f);
            builder2.setPivotY(0.5f);
            builder2.setFromX(1.0F);
            builder2.setToX(1.1F);
            builder2.setFromY(1.0F);
            builder2.setToY(1.1F);
            builder2.setDuration(200L);
            builder2.setRepeatCount(1);
            builder2.setRepeatMode(Animation.REVERSE);
            builder2.setInterpolator(new LinearInterpolator());
            ScaleAnimation animation2 = builder2.build();

            AnimationSequencer sequencer = new AnimationSequencer();
            sequencer.setView(giftBoxView);
            sequencer.addAnimation(animation1);
            sequencer.addAnimation(animation2);
            sequencer.setRepeatCount(-1);
            sequencer.start();
            giftBoxView.setTag(sequencer);
        } else {
            ((AnimationSequencer) giftBoxView.getTag()).start();
        }
        // The tip label is made visible on both the build path and the restart path.
        giftBoxTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels only when a sequencer is cached. The sequencer stays in the tag, so a later start
     * reuses it. If no animation was ever started, the tip keeps its current visibility.
     */
    public final void stopGiftBoxAnimation() {
        if (giftBoxView.getTag() != null && giftBoxView.getTag() instanceof AnimationSequencer) {
            AnimationSequencer sequencer = (AnimationSequencer) giftBoxView.getTag();
            sequencer.cancel();
            giftBoxTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the clicks registered in initViews, and any other id goes to the base class. After
     * the switch, every click is reported to ClickTracker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                SearchActivity.start(activity);
                break;
            case R.id.iv_gift_box:
            case R.id.tv_gift_box_tip:
                showGiftReward();
                break;
            default:
                super.onClick(view);
                break;
        }
        ClickTracker.getInstance().track(activity);
    }

    /**
     * Opens the treasure box through TreasureBoxManager. The success reply's data is read as an
     * Integer reward count, turned into food reward items and shown in a reward dialog with a
     * got-it button, after which AppDataManager.refreshAppData runs. A null reply or an error
     * shows nothing.
     */
    public final void showGiftReward() {
        TreasureBoxManager.getInstance().openTreasureBox(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                if (data == null) {
                    return;
                }
                AppResponseDto resp = (AppResponseDto) data;
                Integer count = (Integer) resp.data;

                List<RewardItemModel> dataList = RewardDialogs.createFoodRewardList(count);
                RewardDialogs.showRewardDialog(activity,
                        "tp011",
                        "",
                        AppContext.getString(R.string.dialog_operation_got_it),
                        dataList,
                        null);
                AppDataManager.refreshAppData();
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
            }
        });
    }

    /**
     * Runs the screen's loading steps: refresh the treasure info, fill the banner from cached
     * sites, request the categories and put the mall tip text in the search field. It touches
     * banner and searchView, so initViews must have run first.
     */
    @Override
    public void onPrepare() {
        TreasureBoxManager.getInstance().refreshTreasureInfo();
        refreshBanner();
        loadTabData();
        searchView.setText(GlobalDataStore.getInstance().getMallTopTip());

    }

    /**
     * A TreasureBoxEvent of any type other than TYPE_SHOW stops the animation. Other event classes
     * are ignored here and are not passed to the superclass.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof TreasureBoxEvent) {
            if (TreasureBoxEvent.TYPE_SHOW.equals(event.getType())) {
                startGiftBoxAnimation();
            } else {
                stopGiftBoxAnimation();
            }
        }
    }
}
