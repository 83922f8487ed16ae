/*
 * Cycles one reused item view through an adapter's items. notifyDataChanged builds the view and
 * binds the first item, start schedules a task that binds the next item every INTERVAL ms, and
 * detaching from the window cancels that task.
 */
package cn.brivirix.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.banner.VerticalBannerAdapter;

/**
 * 竖向轮播：一次显示一行，每 3 秒换到下一条
 */
public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;

    private VerticalBannerAdapter adapter;
    private View itemView;
    private int position;

    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            // The task re-posts itself and runs until it is removed. Both start and
            // onDetachedFromWindow remove it.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(VerticalBannerAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setBannerView(this);
        // notifyDataChanged reads the adapter field, so it must run after the field is assigned.
        notifyDataChanged();
    }

    /**
     * 数据变化后从第一条重新显示
     */
    @SuppressWarnings("unchecked")
    public void notifyDataChanged() {
        removeAllViews();
        position = 0;
        itemView = null;
        if (adapter.getCount() > 0) {
            itemView = adapter.createView(this);
            addView(itemView);
            adapter.bindView(itemView, adapter.getItem(0));
        }
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Removing the task first keeps repeated start calls from stacking several flip tasks.
        removeCallbacks(flipTask);
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(flipTask, INTERVAL);
        }
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        if (itemView == null || adapter.getCount() == 0) {
            return;
        }
        // The position wraps round: with 3 items, position 2 becomes 0.
        position = (position + 1) % adapter.getCount();
        adapter.bindView(itemView, adapter.getItem(position));
    }

    @Override
    protected void onDetachedFromWindow() {
        // After the view is attached again, start must be called again to resume flipping.
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }
}
