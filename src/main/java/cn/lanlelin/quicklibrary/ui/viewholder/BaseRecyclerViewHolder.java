/*
 * Base row holder with public position and data fields; bindData is empty here, so subclasses
 * override it to draw data.
 */
package cn.lanlelin.quicklibrary.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项基类：position 与 data 由适配器在 bindData 之前设置
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public int position;
    public Object data;

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData() {
    }

    public View findView(int id) {
        // Looks up a child of the row view by id.
        return itemView.findViewById(id);
    }
}
