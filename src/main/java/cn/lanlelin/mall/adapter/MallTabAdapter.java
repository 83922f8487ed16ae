/*
 * Lists goods categories as tabs in the library's SINGLE_MUST_ONE selection mode, set in the
 * constructor. The selected tab gets larger bold text and a visible indicator. Item width depends
 * on the layout manager passed to setLayoutManager: full width for a grid, wrap content for a
 * plain linear list.
 */
package cn.lanlelin.mall.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.mall.model.GoodsCategoryListVo;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ui.view.StatusBarUtil;

public class MallTabAdapter extends BaseRecyclerAdapter<GoodsCategoryListVo> {
    public MallTabAdapter() {
        getSelectHelper().setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
    }

    /**
     * Read only when a holder is created; it stays null until setLayoutManager is called.
     */
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public BaseRecyclerViewHolder<GoodsCategoryListVo> onCreateHolder(ViewGroup parent, int viewType) {
        TabViewHolder tabViewHolder = new TabViewHolder(parent, R.layout.item_tab);
        // GridLayoutManager is tested first because it extends LinearLayoutManager; with the
        // checks swapped, grids would get wrap width. With no manager, or another type, the
        // layout's own width is kept.
        if (layoutManager instanceof GridLayoutManager) {
            tabViewHolder.setItemFullWidth();
        } else if (layoutManager instanceof LinearLayoutManager) {
            tabViewHolder.setItemWrapWidth();
        }
        return tabViewHolder;
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<GoodsCategoryListVo> holder, GoodsCategoryListVo item, int position) {

    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Rebinds all rows after the manager changes.
        notifyDataSetChanged();
    }

    public static class TabViewHolder extends BaseRecyclerViewHolder<GoodsCategoryListVo> {

        TextView labelText;
        View indicatorView;

        public TabViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            labelText = findViewById(R.id.tv_text);
            indicatorView = findViewById(R.id.view_indicator);
        }

        @Override
        public void bindData(GoodsCategoryListVo categoryListVo, final int position) {
            labelText.setText(categoryListVo.getName());
            // The selected state comes from the adapter's select helper, looked up by position.
            final boolean selected = getAdapter().getSelectHelper().isSelected(position);
            labelText.setSelected(selected);
            // The size uses TextView's default sp unit: 16 when selected, 15 otherwise.
            labelText.setTextSize(selected ? 16 : 15);
            labelText.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            StatusBarUtil.setVisibleOrInvisible(indicatorView, selected);
        }

        public void setItemFullWidth(){
            // The existing params are changed and then set back, so the new width is applied.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
        }
        public void setItemWrapWidth(){
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
