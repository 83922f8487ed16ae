/*
 * Paging base for list screens. A subclass loads a page and passes it to onDataLoaded, which
 * merges it into items, tracks pageIndex and tells ListLoadHelper whether the load succeeded or
 * reached the end. notifyDataChanged is the subclass hook that pushes items into the adapter.
 */
package cn.ixsatro.idolcommune.ui.activity.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ad.core.ListLoadHelper;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AutoRefreshActivity<VH extends RecyclerView.ViewHolder, T> extends BaseActivity {

    public MyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView.Adapter<VH> adapter;

    /**
     * Counts the pages currently held: a refresh sets it to 1 and each non-empty load-more adds 1.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public List<T> items = new ArrayList<>();
    public StringBuilder textBuilder = new StringBuilder();
    public String emptyMessage;

    public abstract void notifyDataChanged();

    /**
     * With no recyclerView nothing is done at all, not even updating items.
     */
    public void onDataLoaded(boolean isRefresh, List<T> list) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setSwipeRefreshLayout(swipeRefresh);
        if (list != null && !list.isEmpty()) {
            if (isRefresh) {
                pageIndex = 1;
                // A refresh adopts the caller's list itself, so later load-more appends go into
                // that same list object.
                items = list;
            } else {
                items.addAll(list);
                pageIndex = pageIndex + 1;
            }
            notifyDataChanged();
            ListLoadHelper.onLoadSuccess(recyclerView, swipeRefresh, adapter);
            // A short page marks the end of the list. With pageSize 10, a page of 7 reports
            // success and then reports the end with emptyMessage.
            if (list.size() < pageSize) {
                ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, emptyMessage);
            }
        } else {
            // With no adapter yet, notifyDataChanged still runs before the empty result is
            // reported.
            if (adapter == null) {
                notifyDataChanged();
            }
            ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, emptyMessage);
            // An empty load-more keeps the current items and pageIndex; only an empty refresh
            // clears the list.
            if (isRefresh) {
                if (items != null) {
                    items.clear();
                }
                notifyDataChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textBuilder.length() > 0) {
            textBuilder.delete(0, textBuilder.length());
        }
    }
}
