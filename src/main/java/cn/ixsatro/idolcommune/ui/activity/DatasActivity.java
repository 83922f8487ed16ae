/*
 * Shows a paged, pull-to-refresh list titled as an ad list, using the list state (items,
 * pageIndex, adapter) kept in UIRecyclerViewActivity. The first load and pull-to-refresh request
 * page 1 with a loading indicator, and reaching the list end requests pageIndex + 1 without one.
 * Each request builds a ParameterDto, sends its JSON through RequestManager and hands the returned
 * list, or null, to the base class's onDataLoaded. notifyDataChanged creates the DataAdapter on
 * first use and updates it after that.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.ui.activity.base.UIRecyclerViewActivity;
import cn.ixsatro.idolcommune.ui.adapter.DataAdapter;
import cn.ixsatro.idolcommune.ui.widget.ItemDivider;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import app.ad.core.LaunchHelper;
import core.app.main.data.RequestManager;
import app.base.framework.core.callback.ResponseStatusListener;
import app.base.framework.net.HttpRequest;
import app.util.JsonUtils;

import java.util.List;

public class DatasActivity extends UIRecyclerViewActivity {

    public TitleNavigationbar titleBar;
    public DataAdapter dataAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyleview);
        initData();
        initView();
        // Runs after initView, so the list and refresh views exist before the first response
        // arrives.
        loadFirstPage();
    }

    /**
     * Does nothing; onCreate still calls it before initView.
     */
    public final void initData() {
    }

    public final void initView() {
        titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText("广告列表");
        titleBar.setDelegate(new TitleNavigationbar.Delegate() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new ItemDivider(this, R.drawable.rv_item_divider));
        //加载更多的监听
        recyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // pageIndex is held by the base class; this asks for the page after it, e.g. page
                // 3 when it is 2.
                fetchData(false, pageIndex + 1);
            }
        });

        //下拉刷新的监听
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1.
                fetchData(true, 1);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(DatasActivity.this.appContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        //滑动停止时对齐到条目
        SnapHelper snapHelper = new LinearSnapHelper();
        // LinearSnapHelper settles a scroll so that an item lines up in the list.
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void notifyDataChanged() {
        // The first data delivery creates the adapter and also stores it in the base class's
        // adapter field; later deliveries hand the new items to that same adapter.
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter(items);
            adapter = dataAdapter;
            recyclerView.setAdapter(dataAdapter);
        } else {
            dataAdapter.updateData(items);
        }
    }

    public final void fetchData(boolean showLoading, int pageIndex) {
        String.format("?category_id=%s&page_num=%s&page_size=30", "type", pageIndex);
        // Request parameters come from LaunchHelper.newPageParameter with the page set to pageIndex,
        // and are sent as the JSON form of ParameterDto.
        ParameterDto data = LaunchHelper.newPageParameter();
        // Only the page number is changed; page size and the other fields keep whatever
        // newPageParameter set.
        data.pageQueryReq.page = pageIndex;
        HttpRequest httpRequest = HttpRequest.create();
        httpRequest.setTag(activityTag);
        httpRequest.setParams(JsonUtils.convert(data, ParameterDto.class));
        httpRequest.setShowLoading(showLoading);
        httpRequest.setCallback(new ResponseStatusListener() {
            @Override
            public void onErrorResponse(ResponseBean errorBean) {
                // Errors go to the base class's onError with the raw error bean.
                onError(errorBean);
            }

            @Override
            public void onSuccessResponse(Object result) {
                // A null result is passed on as null data rather than ending the callback early.
                AppResponseDto<List<Object>> response = (AppResponseDto<List<Object>>) result;
                List<Object> data = response == null ? null : response.data;
                // In this class showLoading is true only for page-1 requests, so it also tells
                // onDataLoaded which kind of load finished.
                onDataLoaded(showLoading, data);
            }

            @Override
            public void onStatus(int status, Object flag) {
            }
        });
        RequestManager.getInstance().execute(httpRequest);
    }

    public final void loadFirstPage() {
        fetchData(true, 1);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DatasActivity.class)

        );
    }
}
