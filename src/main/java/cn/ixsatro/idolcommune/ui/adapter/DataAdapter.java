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

/**
 * Single-layout list; each row shows its position and reports clicks to listener.
 */
public class DataAdapter extends RecyclerViewAdapter {

    /**
     * May be null; clicks are then ignored.
     */
    public OnItemClickListener listener;

    public DataAdapter(List list) {
        super(list);
        w = true;
        v = false;
    }

    @Override
    public void m(@NonNull RecyclerView.ViewHolder holder, int pos) {
        BaseRecyclerViewHolder _holder = (BaseRecyclerViewHolder) holder;

        // r and q must be set before b(), which reads r; onClick later reports both.
        _holder.r = pos;
        _holder.q = s.get(pos);
        _holder.b();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder n(@NonNull ViewGroup viewGroup, int position) {
        View convertView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_data, viewGroup, false);
        return new DataViewHolder(convertView);
    }

    /**
     * Every position returns 0, so all rows share one view type.
     */
    @Override
    public int f(int position) {
        return 0;
    }

    /**
     * Inner, not static, so clicks can reach the adapter's listener.
     */
    public class DataViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {

        public TextView tvName;

        public DataViewHolder(@NonNull View convertView) {
            super(convertView);
            tvName = convertView.findViewById(R.id.tv_name);
            tvName.setOnClickListener(this);
        }

        @Override
        public void b() {
            tvName.setText("Item position: " + r);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_name) {
                if (listener != null) {
                    listener.onItemClick(r, q);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }
}
