/*
 * Paged list fragment. Subclasses supply the layout, bind the recycler and refresh views in
 * initViews, and start the first request in onFirstLoad; both run after the activity is created.
 * Results come back through setPageData, which replaces or appends dataList and tracks page, or
 * through onRequestError. Both hand the final list state to ListLoadHelper.
 */
package cn.ixsatro.idolcommune.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.ListLoadHelper;
import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

/**
 * 分页列表 Fragment：page 为最后加载的页，加载更多时请求 page + 1；不足一页即到底
 */
public abstract class UIRecyclerFragment extends BaseFragment {
    public MyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerViewAdapter recyclerAdapter;
    public int page = 1;
    public int pageSize = 10;
    public List dataList = new ArrayList<>();
    public String requestTag = toString();

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void refreshAdapter();

    public void onFirstLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        onFirstLoad();
    }

    /**
     * A refresh with items resets page to 1 and swaps dataList for the given list. A load-more
     * appends and bumps page, so after the first page a second batch of 10 leaves page at 2. A
     * batch shorter than pageSize, for example 7 items, is followed by onLoadError with a null
     * message right after onLoadSuccess.
     */
    public void setPageData(boolean refresh, List list) {
        recyclerView.setSwipeRefreshLayout(swipeRefreshLayout);
        if (list != null && !list.isEmpty()) {
            if (refresh) {
                page = 1;
                dataList = list;
            } else {
                dataList.addAll(list);
                page = page + 1;
            }
            refreshAdapter();
            ListLoadHelper.onLoadSuccess(recyclerView, swipeRefreshLayout, recyclerAdapter);
            if (list.size() < pageSize) {
                ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, recyclerAdapter, null);
            }
        } else {
            // Empty or null result: a refresh clears the list, while a load-more keeps it and
            // leaves page unchanged.
            if (refresh) {
                dataList.clear();
            }
            refreshAdapter();
            ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, recyclerAdapter, null);
        }
    }

    public void onRequestError(ResponseBean error) {
        // Builds the adapter if the failure came before any data arrived, so ListLoadHelper has an
        // adapter to update.
        if (recyclerAdapter == null) {
            refreshAdapter();
        }
        ListLoadHelper.onLoadError(recyclerView, swipeRefreshLayout, recyclerAdapter, error == null ? null : error.getErrorDesc());
    }
}
