/*
 * Lists collect activities as rows that show an image and a title, and lets the user mark one of
 * them. The adapter keeps the selection through its select helper. Each holder reads that state
 * while binding, so the border and name of the chosen row are drawn selected.
 */
package cn.lanlelin.collect.cards.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import cn.lanlelin.collect.cards.model.DebrisCollectionDto;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.databinding.ItemCollectActivityBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class CollectActivityAdapter extends BaseRecyclerAdapter<DebrisCollectionDto> {

    public CollectActivityAdapter() {
        // Single mode keeps at most one position selected at a time. bindData relies on this when
        // it asks whether its own position is the chosen one.
        getSelectHelper().setSelectMode(SelectManager.SelectMode.SINGLE);
    }

    @Override
    public BaseRecyclerViewHolder<DebrisCollectionDto> onCreateHolder(ViewGroup parent, int viewType) {
        return new CollectActivityViewHolder(parent, R.layout.item_collect_activity);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<DebrisCollectionDto> holder, DebrisCollectionDto item, int position) {
    }


    public static class CollectActivityViewHolder extends BaseRecyclerViewHolder<DebrisCollectionDto> {

        public ItemCollectActivityBinding binding;

        public CollectActivityViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // The binding is built once per holder from the already inflated item view, and
            // bindData reuses it on every bind.
            binding = ItemCollectActivityBinding.bind(itemView);
        }

        @Override
        public void bindData(DebrisCollectionDto itemData, int position) {
            // Selection is looked up by adapter position, not stored on the item, so a row's look
            // follows the helper when the holder is rebound.
            boolean select = getAdapter().getSelectHelper().isSelected(position);
            binding.ivBorder.setSelected(select);
            binding.tvName.setSelected(select);
            ImageLoader.loadImage(binding.ivImage.getContext(), itemData.getSmallImgUrl(), binding.ivImage);
            binding.tvName.setText(itemData.getTitle());
        }
    }
}
