/*
 * Shows each hot search word as a text item from item_search_hot_key, binding only the word.
 * SearchActivity registers its tap handling on this adapter's item click helper.
 */
package cn.lanlelin.mall.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlelin.mall.model.GoodsHotSearchListVo;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class SearchHotKeyAdapter extends BaseRecyclerAdapter<GoodsHotSearchListVo> {

    @Override
    public BaseRecyclerViewHolder<GoodsHotSearchListVo> onCreateHolder(ViewGroup parent, int viewType) {
        return new HotKeyViewHolder(parent, R.layout.item_search_hot_key);
    }

    /**
     * Left empty; the word is set in HotKeyViewHolder.bindData.
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder<GoodsHotSearchListVo> holder, GoodsHotSearchListVo item, int position) {

    }

    public static class HotKeyViewHolder extends BaseRecyclerViewHolder<GoodsHotSearchListVo> {
        TextView keyText;

        public HotKeyViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            keyText = findViewById(R.id.tv_hot_key);
        }

        @Override
        public void bindData(GoodsHotSearchListVo goodsHotSearchListVo, int position) {
            // The item's id is not shown; SearchActivity reads it from the item when a word is
            // tapped.
            keyText.setText(goodsHotSearchListVo.getHotWord());
        }
    }
}
