/*
 * Paging base like AutoRefreshActivity but with raw types and a RecyclerViewAdapter. Subclasses
 * report pages through onDataLoaded and failed requests through onError, then bind items to the
 * adapter in notifyDataChanged.
 */
package cn.ixsatro.idolcommune.ui.activity.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ad.core.ListLoadHelper;
import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 集成业务RecyclerView的Adapter
 * 集成下拉刷新关联
 */

public abstract class UIRecyclerViewActivity extends BaseActivity {

    public MyRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public RecyclerViewAdapter adapter;

    public int pageIndex = 1;
    public int pageSize = 10;
    public List items = new ArrayList<>();
    public StringBuilder textBuilder = new StringBuilder();
    public String emptyMessage;

    public abstract void notifyDataChanged();

    /**
     * The failure message shown is the server's error description, not emptyMessage; error must be
     * non-null.
     */
    public void onError(ResponseBean error) {
        if (adapter == null) {
            notifyDataChanged();
        }
        ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, error.getErrorDesc());
    }

    public void onDataLoaded(boolean isRefresh, List list) {
        // Unlike the generic base, a null recyclerView only skips this link and the merge still
        // runs.
        if (recyclerView != null) {
            recyclerView.setSwipeRefreshLayout(swipeRefresh);
        }
        if (list != null && !list.isEmpty()) {
            if (isRefresh) {
                pageIndex = 1;
                // A refresh adopts the caller's list itself, so later appends add to that list
                // object.
                items = list;
            } else {
                items.addAll(list);
                // Non-empty load-mores move pageIndex up, for example 1 to 2 after the first extra
                // page; a refresh puts it back to 1.
                pageIndex = pageIndex + 1;
            }
            notifyDataChanged();
            ListLoadHelper.onLoadSuccess(recyclerView, swipeRefresh, adapter);
            // A page shorter than pageSize, say 4 of 10, is reported as the end of the list right
            // after the success.
            if (list.size() < pageSize) {
                ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, emptyMessage);
            }
        } else {
            if (adapter == null) {
                notifyDataChanged();
            }
            ListLoadHelper.onLoadError(recyclerView, swipeRefresh, adapter, emptyMessage);
            // An empty load-more leaves items and pageIndex unchanged; only an empty refresh
            // clears the list and rebinds.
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
        // Clears any text collected in textBuilder when the screen is destroyed.
        if (textBuilder.length() > 0) {
            textBuilder.delete(0, textBuilder.length());
        }
    }
}
