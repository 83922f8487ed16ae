/*
 * Shows at most four prize pictures from the list it holds, each in an item_prize_preview row
 * filled by PrizePreviewViewHolder.
 */
package cn.lanlelin.probability.adapter;

import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMachinePrizeInfo;
import cn.ixsatro.idolcommune.databinding.ItemPrizePreviewBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class DollPrizePreviewAdapter extends BaseRecyclerAdapter<DollMachinePrizeInfo> {

    @Override
    public int getItemCount() {
        // Caps the visible count at 4 while the full list stays in the adapter. With 10 items only
        // positions 0 to 3 are shown, and with 2 items both are shown.
        return Math.min(super.getItemCount(), 4);
    }

    @Override
    public BaseRecyclerViewHolder<DollMachinePrizeInfo> onCreateHolder(ViewGroup parent, int viewType) {
        return new PrizePreviewViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<DollMachinePrizeInfo> holder, DollMachinePrizeInfo item, int position) {

    }

    public final static class PrizePreviewViewHolder extends BaseRecyclerViewHolder<DollMachinePrizeInfo> {

        public ItemPrizePreviewBinding binding;

        public PrizePreviewViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_prize_preview);
        }

        @Override
        public void findViews() {
            this.binding = ItemPrizePreviewBinding.bind(itemView);
        }

        @Override
        public void bindData(DollMachinePrizeInfo data, int position) {
            // Only the picture is bound, and the position argument is not used.
            ImageLoader.load(binding.ivImage.getContext(), data.getPic(), binding.ivImage);
        }
    }

}
