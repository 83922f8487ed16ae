// Stand-in for the adapter library's view holder base (com.zhang.library.adapter.viewholder.base).
package com.zhang.library.adapter.viewholder.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zhang.library.adapter.BaseRecyclerAdapter;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private BaseRecyclerAdapter<T> adapter;

    public BaseRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        findViews();
    }

    /** looks up the row's views, once, from the constructor */
    public abstract void findViews();

    /** binds a row */
    public abstract void bindData(T data, int position);

    public final <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    /** the adapter that bound this holder last */
    public BaseRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }
}
