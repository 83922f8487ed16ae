/*
 * Fills one row per doll-machine prize with its picture, a title cut to six characters plus an
 * ellipsis, and one of three box images chosen by row position. Each PrizeViewHolder binds its
 * layout in findViews and fills it in bindData, so the adapter's own onBindHolder is left empty.
 */
package cn.lanlelin.probability.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMachinePrizeInfo;
import cn.ixsatro.idolcommune.databinding.ItemDollPrizeBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class DollPrizeAdapter extends BaseRecyclerAdapter<DollMachinePrizeInfo> {

    @Override
    public BaseRecyclerViewHolder<DollMachinePrizeInfo> onCreateHolder(ViewGroup parent, int viewType) {
        return new PrizeViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<DollMachinePrizeInfo> holder, DollMachinePrizeInfo item, int position) {

    }

    public final static class PrizeViewHolder extends BaseRecyclerViewHolder<DollMachinePrizeInfo> {

        public ItemDollPrizeBinding binding;

        public PrizeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_doll_prize);
        }

        @Override
        public void findViews() {
            this.binding = ItemDollPrizeBinding.bind(itemView);
        }

        @Override
        public void bindData(DollMachinePrizeInfo data, int position) {
            ImageLoader.load(binding.ivDoll.getContext(), data.getPic(), binding.ivDoll);
            // A title longer than 6 characters keeps its first 6 and gets "..." appended; for
            // example, "Teddy Bear" becomes "Teddy ...". Null, empty and short titles are shown as
            // they are.
            if (!TextUtils.isEmpty(data.getTitle()) &&
                    data.getTitle().length() > 6) {
                String title = data.getTitle().substring(0, 6) + "...";
                binding.tvName.setText(title);
            } else {
                binding.tvName.setText(data.getTitle());
            }

            // The box image cycles with the row: positions 0, 3 and 6 get the first image, 1, 4
            // and 7 the second, and 2, 5 and 8 the third.
            switch (position % 3) {
                case 0:
                    binding.ivBox.setImageResource(R.mipmap.huizi_hezi_h);
                    break;
                case 1:
                    binding.ivBox.setImageResource(R.mipmap.huizi_hezi_f);
                    break;
                case 2:
                    binding.ivBox.setImageResource(R.mipmap.huizi_hezi_z);
                    break;
            }
        }
    }

}
