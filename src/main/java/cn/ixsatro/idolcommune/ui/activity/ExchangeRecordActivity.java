/*
 * Lists the user's goods exchange records in a paged, pull-to-refresh RecyclerView, using the
 * items, pageIndex, pageSize and adapter fields of AutoRefreshActivity. The first load and each
 * refresh fetch page 1 with a loader, and load-more fetches pageIndex + 1 without one. MallApi
 * results go to onDataLoaded, and notifyDataChanged pushes items into the single
 * ExchangeRecordAdapter; errors go to ListLoadHelper. Every row after the first gets a 5dp top
 * gap.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.mall.adapter.ExchangeRecordAdapter;
import cn.lanlelin.mall.model.GoodExchangeRecordModel;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.base.AutoRefreshActivity;

import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.callback.ResponseCallback;
import app.ui.view.StatusBarUtil;
import app.base.framework.common.util.TitleBarHelper;
import app.goods.api.MallApi;
import app.ad.core.ListLoadHelper;

import java.util.List;

public class ExchangeRecordActivity extends AutoRefreshActivity<BaseRecyclerViewHolder<GoodExchangeRecordModel>, GoodExchangeRecordModel> {

    public ExchangeRecordAdapter recordAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        initView();
        // Runs after initView because the callbacks use recyclerView and swipeRefresh.
        requestRecords(true, 1);
    }

    public final void initView() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkMode(true, activity);
        TitleBarHelper.bind(findViewById(R.id.view_title));
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefresh = findViewById(R.id.swipe_refresh);

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Position 0 gets no offset, so the list starts flush; each later row gets 5dp
                // above it, converted to pixels for the device density.
                if (childAdapterPosition == 0) {
                    return;
                }
                outRect.set(0, StatusBarUtil.dp2px(activity, 5.0F), 0, 0);
            }
        });

        recyclerView.setLayoutManager(llm);

        //加载更多的监听
        recyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                requestRecords(false, pageIndex + 1);
            }
        });
        // The adapter is attached here, before any data arrives; notifyDataChanged only replaces
        // its data list.
        recyclerView.setAdapter(getRecordAdapter());
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRecords(true, 1);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Creates the adapter once and returns the same instance on every call, so the view and
     * notifyDataChanged share it.
     */
    public final ExchangeRecordAdapter getRecordAdapter() {
        if (recordAdapter == null) {
            recordAdapter = new ExchangeRecordAdapter();
        }
        return recordAdapter;
    }

    @Override
    public void notifyDataChanged() {
        getRecordAdapter().getDataHolder().setDataList(items);
        // Stores the adapter in the base field on the first data delivery, so the error path
        // receives a non-null adapter after a load.
        if (adapter == null) {
            adapter = getRecordAdapter();
        }
    }

    public final void requestRecords(boolean showLoading, int pageIndex) {
        // pageSize comes from the base class, and the same size is used for every page.
        MallApi.getExchangeRecords(activity, pageIndex, pageSize, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // A null result is still reported to onDataLoaded, with null data, rather than
                // dropped.
                if (result == null) {
                    onDataLoaded(showLoading, null);
                    return;
                }
                // Unchecked cast; the payload is assumed to be an AppResponseDto holding a list of
                // records.
                List<GoodExchangeRecordModel> data = ((AppResponseDto<List<GoodExchangeRecordModel>>) result).data;
                onDataLoaded(showLoading, data);
            }

            @Override
            public void onErrorResponse(ResponseBean errorBean) {
                // An error stops the refresh and load-more state and keeps the rows shown.
                ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, errorBean == null ? null : errorBean.getErrorDesc());
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ExchangeRecordActivity.class)
        );
    }
}
