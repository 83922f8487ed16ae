/*
 * Shows a two-column, page-by-page grid of mall goods for one category, whose id comes from the
 * fragment arguments. initViews looks up the views and then sets up the grid and pull-to-refresh.
 * Pull-to-refresh, refresh() and currency-change events all go through reloadFirstPage, which sets
 * pageNumber to 1 and requests with reset true; reaching the end of the list requests with reset
 * false. Responses go to the inherited bindPage and failures go to ListLoadHelper. One lazily
 * created adapter is shared by the recycler view, setupAdapter and the row click handlers, which
 * start an exchange or toggle a favorite.
 */
package cn.lanlelin.mall.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.mall.adapter.MallListAdapter;
import cn.lanlelin.mall.model.GoodsListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.CurrencyChangeEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.fragment.base.AutoRefreshFragment;

import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ListLoadHelper;
import app.goods.api.ExchangeHelper;
import app.goods.api.MallApi;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;

import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallListFragment extends AutoRefreshFragment<BaseRecyclerViewHolder<GoodsListVo>, GoodsListVo> {


    public MallListAdapter adapter;
    /**
     * Category id read from the "type_extra" argument in onCreate and sent with every page
     * request; it stays null when the fragment has no arguments.
     */
    public String type;

    @Override
    public void initViews() {
        // Both views must be found before the setup calls below, because those calls dereference
        // them.
        recyclerView = findView(R.id.recycler_view);
        swipeRefreshLayout = findView(R.id.swipe_refresh);
        setupRecyclerView();
        setupSwipeRefresh();
    }


    @Override
    public void onPrepare() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_list;
    }

    @Override
    public void refresh() {
        reloadFirstPage();
    }

    @Override
    public void setupAdapter() {
        // Observes the data holder of the same adapter instance the recycler view shows, since
        // getAdapter returns the cached instance; baseAdapter is only assigned while it is still
        // null.
        getAdapter().getDataHolder().addObserver(dataObserver);
        if (baseAdapter == null) {
            baseAdapter = getAdapter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type_extra");
        }
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering
        // to, and holding on to, a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly; other BaseEvent types,
     * and currency changes while needRefresh is false, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof CurrencyChangeEvent && needRefresh) {
            reloadFirstPage();
        }
    }

    /**
     * reset is passed to bindPage unchanged: true when called from reloadFirstPage, false from
     * load-more. The page sent is whatever pageNumber holds at that moment, and this class only
     * ever sets it back to 1.
     */
    public final void requestList(final boolean reset) {
        MallApi.getGoodsPage(getActivity(), type, "", pageNumber, pageSize, new ResponseCallback() {

            @Override
            public void onSuccessResponse(Object result) {
                // A null result is passed on as a null list rather than being dropped, so bindPage
                // still runs for this request.
                if (result == null) {
                    bindPage(reset, null);
                    return;
                }
                // The response is assumed to be an AppResponseDto whose data field holds the goods
                // list; the cast does not check the element types.
                List<GoodsListVo> items = (List<GoodsListVo>) ((AppResponseDto) result).data;
                bindPage(reset, items);
            }

            @Override
            public void onErrorResponse(ResponseBean response) {
                // A null error response gives ListLoadHelper a null message.
                ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, getAdapter(), response == null ? null : response.getErrorDesc());
            }
        });
    }


    /**
     * Created on the first call and cached, so the recycler view, setupAdapter and the click
     * callbacks below all work on one instance.
     */
    public final MallListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new MallListAdapter();
            adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<GoodsListVo>() {
                @Override
                public void onItemClick(View v, final GoodsListVo item, final int position) {
                    // The listener receives the clicked child view, and its id picks the action;
                    // clicks on any other view do nothing.
                    int id = v.getId();
                    if (id == R.id.tv_operation) {
                        ExchangeHelper.exchangeGoods(activity, item);
                    } else if (id == R.id.iv_favorite) {
                        ExchangeHelper.toggleFavorite(activity, item, new ResponseCallback() {
                            @Override
                            public void onSuccessResponse(Object result) {
                                // Once the favorite toggle succeeds, only the clicked row is
                                // redrawn.
                                getAdapter().notifyItemChanged(position);
                            }

                            @Override
                            public void onErrorResponse(ResponseBean response) {

                            }
                        });
                    }
                }
            });
        }
        return adapter;
    }

    public void setupRecyclerView() {
        //确定RecyclerView的配置信息
        recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        //配置分割线
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        // The horizontal and vertical decorations load the same drawable, so cells in the
        // two-column grid get the same spacing in both directions.
        Drawable horizontalDivider = AppContext.getDrawable(R.drawable.decoration_transparent_5);
        horizontalDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(horizontalDecoration);
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = AppContext.getDrawable(R.drawable.decoration_transparent_5);
        verticalDecoration.setDrawable(verticalDivider);
        recyclerView.addItemDecoration(verticalDecoration);
        //配置加载更多监听和适配器
        recyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list asks for the next page without resetting.
                requestList(false);
            }
        });
        // The adapter is attached last, after the layout manager, decorations and load listener
        // are in place.
        recyclerView.setAdapter(getAdapter());
    }

    public final void setupSwipeRefresh() {
        // Looked up again from rootView, so swipeRefreshLayout is set even if this runs without
        // initViews.
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
    }

    public final void reloadFirstPage(){
        // Reset before the request, so the first page is fetched no matter how many load-mores
        // came earlier.
        pageNumber = 1;
        requestList(true);
    }
}
