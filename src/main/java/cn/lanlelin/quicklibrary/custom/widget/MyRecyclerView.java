/*
 * RecyclerView that calls onLoadMore when scrolling forward brings the last adapter position into
 * view. The loading flag blocks repeat calls: onScrolled sets it before calling the listener, and
 * the caller must clear it with setLoading(false) when the page has arrived. setCanLoadable(false)
 * and an active pull-to-refresh also block calls.
 */
package cn.lanlelin.quicklibrary.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 可上拉加载更多的 RecyclerView：滑到最后一项时回调 onLoadMore，加载中或已无更多时不回调
 */
public class MyRecyclerView extends RecyclerView {

    public interface OnLoadingListener {
        void onLoadMore();
    }

    private OnLoadingListener onLoadingListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean loading;
    private boolean canLoadable = true;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setCanLoadable(boolean canLoadable) {
        this.canLoadable = canLoadable;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only scrolls with a positive dx or dy count; a LinearLayoutManager is required to find
        // the last visible row.
        if ((dx <= 0 && dy <= 0) || loading || !canLoadable || onLoadingListener == null || getAdapter() == null
                || !(getLayoutManager() instanceof LinearLayoutManager)
                || (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // With a RecyclerViewAdapter footer the last position is the footer, so the call fires
        // once the footer shows.
        if (last >= getAdapter().getItemCount() - 1) {
            loading = true;
            onLoadingListener.onLoadMore();
        }
    }
}
