/*
 * Shows one category's items in a paged list. The category comes from the "type_extra" argument in
 * onCreate. onFirstLoad and pull-to-refresh request page 1 with refresh set, and load-more
 * requests page + 1. Each request builds a JSON ParameterDto and runs it through RequestManager
 * under requestTag. Replies go to the UIRecyclerFragment base's setPageData with the same refresh
 * flag, and errors go to onRequestError. refreshAdapter creates the DataAdapter on its first call
 * and afterwards only updates it.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.ui.adapter.DataAdapter;
import cn.ixsatro.idolcommune.ui.fragment.base.UIRecyclerFragment;
import cn.ixsatro.idolcommune.ui.widget.ItemDivider;

import app.base.framework.core.callback.ResponseStatusListener;
import app.base.framework.net.HttpRequest;
import app.util.JsonUtils;

import app.ad.core.LaunchHelper;
import core.app.main.data.RequestManager;

import java.util.List;

public class DatasFragment extends UIRecyclerFragment {
    public String category;
    public DataAdapter adapter;

    @Override
    public void onFirstLoad() {
        requestFirstPage();
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter, hands it to the base and attaches it to the list;
        // later calls only pass the new dataList to it.
        if (adapter == null) {
            adapter = new DataAdapter(dataList);
            recyclerAdapter = adapter;
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(dataList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recyleview_notitlebar_white;
    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Each row gets a 1 px divider drawable between items.
        recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.rv_item_divider1px));

        recyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // page is the base's current page, so with page 2 shown this asks for 3; updating
                // page after the reply is left to the base.
                requestPage(false, page + 1);
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and passes true so the reply replaces the
                // list.
                requestPage(true, 1);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no "type_extra" key, category stays null and the request body
            // carries a null categoryId.
            category = bundle.getString("type_extra");
        }
    }

    public final void requestPage(final boolean refresh, int page) {
        String.format("?category_id=%s&page_num=%s&page_size=30", category, page);

        // The page and the category go in the body: pageQueryReq.page and data.categoryId.
        ParameterDto parameterDto = LaunchHelper.newPageParameter();
        parameterDto.pageQueryReq.page = page;
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.categoryId = category;
        parameterDto.data = paramDataDto;
        HttpRequest request = HttpRequest.newInstance();
        request.setTag(requestTag);
        request.setBody(JsonUtils.toJson(parameterDto, ParameterDto.class));
        // The same refresh flag is given to the request and to setPageData in the reply.
        request.setRefresh(refresh);
        request.setCallback(new ResponseStatusListener() {
            @Override
            public void onSuccessResponse(Object response) {
                // A null reply is passed on as a null list with the refresh flag, leaving the
                // empty-result handling to setPageData.
                AppResponseDto responseBody = (AppResponseDto) response;
                setPageData(refresh, responseBody == null ? null : (List) responseBody.data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {
                onRequestError(bean);
            }

            @Override
            public void onResult(int responseCode, Object tag) {
            }
        });
        RequestManager.getInstance().execute(request);
    }

    public final void requestFirstPage() {
        requestPage(true, 1);
    }
}
