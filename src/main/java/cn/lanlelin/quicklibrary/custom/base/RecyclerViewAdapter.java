/*
 * Base list adapter that adds one footer row after the data rows. Subclasses supply item types,
 * holders and binding for data positions; the base class routes the extra position to a TextView
 * footer whose text follows loadFinished. updateData and setLoadFinished both redraw the whole
 * list.
 */
package cn.lanlelin.quicklibrary.custom.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据项之后可带一个页脚（加载中 / 没有更多了）
 */
public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subclasses must not return -1 from getItemType, or that row is built and bound as the
     * footer.
     */
    public static final int TYPE_FOOTER = -1;

    /**
     * Set from the parent on each onCreateViewHolder call, so it is null until the first holder is
     * created.
     */
    public Context context;
    public List dataList;
    public boolean showFooter = true;
    public boolean loadFinished;

    public RecyclerViewAdapter() {
        this(new ArrayList());
    }

    public RecyclerViewAdapter(List list) {
        // A null list becomes an empty one, so later size and isEmpty calls need no null check.
        dataList = list == null ? new ArrayList() : list;
    }

    public abstract int getItemType(int position);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void updateData(List list) {
        dataList = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public void setLoadFinished(boolean finished) {
        loadFinished = finished;
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        // An empty list shows no footer even when showFooter is true.
        return showFooter && !dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With 10 items and a footer the count is 11 and position 10 is the footer.
        return dataList.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == dataList.size()) {
            return TYPE_FOOTER;
        }
        return getItemType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(loadFinished ? "没有更多了" : "加载中…");
            return;
        }
        onBindItemViewHolder(holder, position);
    }
}
