/*
 * Shows a paged list of cheer entries. Requests go to AccountApi.fetchCheerPage with the page and
 * pageSize of the AutoRefreshFragment base, and each reply goes to the base's setPageData, which
 * owns dataList. Pull-to-refresh resets page to 1 before requesting, while load-more sends the
 * current page unchanged, so any advance of page happens outside this class. refreshData pushes
 * dataList into a lazily built CheerListAdapter. A row click opens CheerDetailActivity with the
 * item id, and the help icon opens the rule URL from global info. EventBus registration spans
 * initViews to onDestroy.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.CheerInfoModel;
import cn.ixsatro.idolcommune.ui.activity.CheerDetailActivity;
import cn.ixsatro.idolcommune.ui.adapter.CheerListAdapter;
import cn.ixsatro.idolcommune.ui.fragment.base.AutoRefreshFragment;

import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.account.AccountApi;
import app.ad.core.GlobalDataStore;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.common.util.TitleBarHelper;
import lib.web.browser.WebLauncher;

import com.zhang.library.adapter.callback.ItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CheerListFragment extends AutoRefreshFragment<BaseRecyclerViewHolder<CheerInfoModel>, CheerInfoModel> {
    public CheerListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cheer_list;
    }

    @Override
    public void initData() {
        requestCheerList();
    }

    @Override
    public void initViews() {
        TitleBarHelper.adaptStatusBar(findView(R.id.layout_title));
        // Registration is matched by the unregister in onDestroy. It depends on onMessageEvent
        // being a public @Subscribe method, because EventBus rejects subscribers that have none.
        toggleEventBus(true);

        swipeRefreshLayout = findView(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply be treated as the first page, replacing the list
                // instead of appending.
                page = 1;
                requestCheerList();
            }
        });

        recyclerView = findView(R.id.rv_content);
        recyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                requestCheerList();
            }
        });
        recyclerView.setAdapter(obtainAdapter());

        findView(R.id.iv_help).setOnClickListener(this);
    }

    @Override
    public void refreshData() {
        // The list is pushed on every refresh. recyclerAdapter is assigned only once so that the
        // base sees the same adapter instance.
        obtainAdapter().getDataHolder().setDataList(dataList);
        if (recyclerAdapter == null) {
            recyclerAdapter = obtainAdapter();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help: {
                AppGlobalInfoDto appGlobalInfo = GlobalDataStore.getInstance().getAppGlobalInfo();
                // The tap does nothing until global info has been loaded with a non-empty rule
                // URL.
                if (appGlobalInfo != null && !TextUtils.isEmpty(appGlobalInfo.getRuleUrl())) {
                    WebLauncher.openUrl(activity, appGlobalInfo.getRuleUrl());
                }
                break;
            }

        }
    }

    /**
     * Because the subscription is sticky, registering delivers the latest sticky BaseEvent at once
     * on the main thread; the body currently ignores every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        toggleEventBus(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Redraws the rows when the fragment is shown again after being hidden.
        if (!hidden) obtainAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebinds all visible rows from the adapter's current data.
        obtainAdapter().notifyDataSetChanged();
    }

    /**
     * The item click listener is attached only when the adapter is first created, so repeated
     * calls never stack listeners.
     */
    public final CheerListAdapter obtainAdapter() {
        if (adapter == null) {
            adapter = new CheerListAdapter();
            adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<CheerInfoModel>() {
                @Override
                public void onItemClick(View view, CheerInfoModel data, int position) {
                    CheerDetailActivity.start(activity, data.getId());
                }
            });
        }
        return adapter;
    }

    public void toggleEventBus(boolean enabled) {
        if (enabled) {
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void requestCheerList() {
        final boolean firstPage = page == 1;
        AccountApi.fetchCheerPage(activity, page, pageSize, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                // The spinner is stopped on every outcome, including a null reply and an error, so
                // a failed refresh does not stay spinning.
                swipeRefreshLayout.setRefreshing(false);
                if (response == null) {
                    return;
                }
                List data = (List) ((AppResponseDto) response).data;
                // Whether it is page 1 is fixed when the request is sent, so a late load-more
                // reply still appends after a refresh reset page.
                setPageData(firstPage, data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
