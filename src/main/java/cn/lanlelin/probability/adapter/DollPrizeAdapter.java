package cn.lanlelin.probability.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMachinePrizeInfo;
import cn.ixsatro.idolcommune.databinding.ItemDollPrizeBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

/**
 * Binds each prize row to its picture, title and a box image.
 */
public class DollPrizeAdapter extends BaseRecyclerAdapter<DollMachinePrizeInfo> {

    @Override
    public BaseRecyclerViewHolder<DollMachinePrizeInfo> onCreateHolder(ViewGroup _parent, int _viewType) {
        return new PrizeViewHolder(_parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<DollMachinePrizeInfo> _holder, DollMachinePrizeInfo _dollMachinePrizeInfo, int _position) {

    }

    public final static class PrizeViewHolder extends BaseRecyclerViewHolder<DollMachinePrizeInfo> {

        public ItemDollPrizeBinding binding;

        public PrizeViewHolder(ViewGroup _parent) {
            super(_parent, R.layout.item_doll_prize);
        }

        @Override
        public void findViews() {
            this.binding = ItemDollPrizeBinding.bind(itemView);
        }

        @Override
        public void bindData(DollMachinePrizeInfo _data, int _position) {
            ImageLoader.load(binding.ivDoll.getContext(), _data.getPic(), binding.ivDoll);
            // Titles longer than six characters are cut to the first six plus "...", so "ABCDEFGH"
            // becomes "ABCDEF...". Null, empty and short titles are set unchanged.
            if (!TextUtils.isEmpty(_data.getTitle()) &&
                    _data.getTitle().length() > 6) {
                String title = _data.getTitle().substring(0, 6) + "...";
                binding.tvName.setText(title);
            } else {
                binding.tvName.setText(_data.getTitle());
            }

            // The box image cycles through three resources by position. Positions 0, 3, 6 get the
            // first, 1, 4, 7 the second, and 2, 5, 8 the third.
            switch (_position % 3) {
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
