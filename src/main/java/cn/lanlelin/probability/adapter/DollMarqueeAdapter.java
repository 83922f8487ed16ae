package cn.lanlelin.probability.adapter;

import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMarqueeModel;
import cn.ixsatro.idolcommune.databinding.ItemMarqueeBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.ad.core.ImageLoader;

import com.bumptech.glide.request.RequestOptions;
import util.CollectionUtils;

public class DollMarqueeAdapter extends BaseRecyclerAdapter<DollMarqueeModel> {

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same single view type.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder<DollMarqueeModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new MarqueeViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<DollMarqueeModel> holder, DollMarqueeModel item, int position) {

    }

    // Endless list: positions wrap around the real data
    @Override
    public int getItemCount() {
        // Returns 0 when CollectionUtils.isEmpty is true. Otherwise it returns Integer.MAX_VALUE, so the horizontal
        // scroll never reaches an end.
        return CollectionUtils.isEmpty(getDataHolder().getDataList()) ? 0 : Integer.MAX_VALUE;
    }

    public final static class MarqueeViewHolder extends BaseRecyclerViewHolder<DollMarqueeModel> {

        public ItemMarqueeBinding binding;

        public MarqueeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_marquee);
        }

        @Override
        public void findViews() {
            this.binding = ItemMarqueeBinding.bind(itemView);
        }

        @Override
        public void bindData(DollMarqueeModel data, int position) {
            // With the huge item count, positions go far beyond the data, so they wrap by the
            // value CollectionUtils.sizeOf returns. For example, if it gives 3, position 7 shows entry 1. The data
            // argument is not used.
            int pos = position % CollectionUtils.sizeOf(getAdapter().getDataHolder().getDataList());
            DollMarqueeModel marqueeModel = CollectionUtils.getItem(getAdapter().getDataHolder().getDataList(), pos);
            ImageLoader.loadWithOptions(binding.ivLogo.getContext(), marqueeModel.getHead(), binding.ivLogo, new RequestOptions().circleCrop().error(R.mipmap.yy_cyjl_mrtx).placeholder(R.mipmap.yy_cyjl_mrtx));
            binding.tvTitle.setText(AppContext.getString(R.string.doll_marquee_content, marqueeModel.getAccount(), marqueeModel.getReward()));
        }
    }

}
