/*
 * Resets a paged list's loading state when a page request ends. Both methods stop the load-more
 * indicator and any pull-to-refresh spinner. On error load-more is switched off; on success it is
 * switched back on and the adapter is told to redraw.
 */
package app.ad.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

public class ListLoadHelper {

    /**
     * 停止加载并关闭上拉加载，隐藏刷新进度框
     */
    public static <VH extends RecyclerView.ViewHolder> void onLoadError(MyRecyclerView recyclerView,
                                                                        final SwipeRefreshLayout swipeRefreshLayout,
                                                                        RecyclerView.Adapter<VH> adapter,
                                                                        String message) {
        //停止上拉加载
        recyclerView.setLoading(false);
        // Load-more stays off after an error until onLoadSuccess turns it on again.
        recyclerView.setCanLoadable(false);

        // The refresh layout may be null for lists without pull-to-refresh.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public static <VH extends RecyclerView.ViewHolder> void onLoadSuccess(MyRecyclerView recyclerView,
                                                                          final SwipeRefreshLayout swipeRefreshLayout,
                                                                          RecyclerView.Adapter<VH> adapter) {
        //开启上拉加载
        recyclerView.setLoading(false);
        // Re-enables load-more, which also undoes an earlier onLoadError.
        recyclerView.setCanLoadable(true);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        //完成加载，更新UI
        adapter.notifyDataSetChanged();
    }
}
