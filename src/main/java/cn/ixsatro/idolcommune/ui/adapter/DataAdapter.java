/*
 * Builds a list whose rows show their own position, on top of a base adapter with a footer and a
 * load-finished flag. The constructor turns the footer on and marks loading as unfinished. On
 * bind, the adapter stores the position and list element in the holder before calling bindData().
 * A tap on the name text sends that stored pair to the listener, if one is set.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.ui.viewholder.BaseRecyclerViewHolder;
import cn.ixsatro.idolcommune.R;

import java.util.List;

public class DataAdapter extends RecyclerViewAdapter {

    /**
     * Optional; read when a tap happens, so it can be set or replaced after rows are created.
     */
    public OnItemClickListener listener;

    public DataAdapter(List list) {
        super(list);
        // showFooter and loadFinished belong to the base adapter; the list starts with the footer
        // shown and loading unfinished.
        showFooter = true;
        loadFinished = false;
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        BaseRecyclerViewHolder itemHolder = (BaseRecyclerViewHolder) holder;

        // position and data must be set before bindData(), which reads position; onClick later reports both.
        itemHolder.position = pos;
        // The element is taken from dataList at the same index, so pos must be within the base
        // list's data range.
        itemHolder.data = dataList.get(pos);
        itemHolder.bindData();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_data, viewGroup, false);
        return new DataViewHolder(convertView);
    }

    @Override
    public int getItemType(int position) {
        // Every row returns type 0, so one holder class serves all items.
        return 0;
    }

    /**
     * The holder is an inner class rather than static so onClick can reach the adapter's listener
     * field.
     */
    public class DataViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

        public TextView tvName;

        public DataViewHolder(@NonNull View convertView) {
            super(convertView);
            tvName = convertView.findViewById(R.id.tv_name);
            // The holder is its own click listener, so a tap reports whatever position and data
            // the last bind stored.
            tvName.setOnClickListener(this);
        }

        @Override
        public void bindData() {
            tvName.setText("Item position: " + position);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_name) {
                // With no listener set, taps on the name do nothing.
                if (listener != null) {
                    listener.onItemClick(position, data);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }
}
