// Stand-in for the adapter library's RecyclerView adapter base (com.zhang.library.adapter).
package com.zhang.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhang.library.adapter.callback.ItemClickListener;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {

    private final DataHolder<T> dataHolder = new DataHolder<>(this);
    private final SelectManager<T> selectManager = new SelectManager<>(this);
    private final ClickHolder<T> clickHolder = new ClickHolder<>();

    /** creates the holder of a row */
    public abstract BaseRecyclerViewHolder<T> onCreateHolder(ViewGroup parent, int viewType);

    /** bind hook, after the holder has bound itself */
    public abstract void onBindHolder(BaseRecyclerViewHolder<T> holder, T data, int position);

    @NonNull
    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, final int position) {
        holder.setAdapter(this);
        List<T> list = dataHolder.getDataList();
        final T data = position < list.size() ? list.get(position) : null;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickHolder.dispatchItemClick(v, data, position);
            }
        });
        holder.bindData(data, position);
        onBindHolder(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return dataHolder.getDataList().size();
    }

    /** this base has no header rows */
    public boolean isHeaderPosition(int position) {
        return false;
    }

    public DataHolder<T> getDataHolder() {
        return dataHolder;
    }

    public SelectManager<T> getSelectHelper() {
        return selectManager;
    }

    public ClickHolder<T> getItemClickHelper() {
        return clickHolder;
    }

    /** The rows: keeps the caller's list itself (callers change it and call notifyDataSetChanged). */
    public static class DataHolder<T> {
        public interface DataChangeCallback<T> {
            void onDataChanged(List<T> dataList);
        }

        private final BaseRecyclerAdapter<T> adapter;
        private final List<DataChangeCallback<T>> callbacks = new ArrayList<>();
        private List<T> dataList = new ArrayList<>();

        DataHolder(BaseRecyclerAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public void setDataList(List<? extends T> list) {
            dataList = list == null ? new ArrayList<T>() : (List<T>) list;
            adapter.getSelectHelper().onDataListSet();
            adapter.notifyDataSetChanged();
            for (DataChangeCallback<T> callback : callbacks) {
                callback.onDataChanged(dataList);
            }
        }

        public List<T> getDataList() {
            return dataList;
        }

        public void addObserver(DataChangeCallback<T> callback) {
            callbacks.add(callback);
        }
    }

    /** The item-click listener; rows report a click on the whole row, holders report their own views. */
    public static class ClickHolder<T> {
        private ItemClickListener<? super T> listener;

        public void setOnItemClickListener(ItemClickListener<? super T> listener) {
            this.listener = listener;
        }

        public void dispatchItemClick(View view, T data, int position) {
            if (listener != null) {
                listener.onItemClick(view, data, position);
            }
        }
    }
}
