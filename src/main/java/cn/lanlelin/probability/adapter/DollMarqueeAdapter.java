package cn.lanlelin.probability.adapter;

import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.DollMarqueeModel;
import cn.ixsatro.idolcommune.databinding.ItemMarqueeBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.common.kit.base.util.AppContext;
import app.ad.core.ImageLoader;

import g.b.a.p.e_2;
import util.a_2;

public class DollMarqueeAdapter extends BaseRecyclerAdapter<DollMarqueeModel> {

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same single view type.
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder<DollMarqueeModel> k(ViewGroup _parent, int _viewType) {
        return new MarqueeViewHolder(_parent);
    }

    @Override
    public void i(BaseRecyclerViewHolder<DollMarqueeModel> _holder, DollMarqueeModel _dollMarqueeModel, int _position) {

    }

    // Endless list: positions wrap around the real data
    @Override
    public int getItemCount() {
        // Returns 0 when a_2.c is true. Otherwise it returns Integer.MAX_VALUE, so the horizontal
        // scroll never reaches an end.
        return a_2.c(b().b()) ? 0 : Integer.MAX_VALUE;
    }

    public final static class MarqueeViewHolder extends BaseRecyclerViewHolder<DollMarqueeModel> {

        public ItemMarqueeBinding binding;

        public MarqueeViewHolder(ViewGroup _parent) {
            super(_parent, R.layout.item_marquee);
        }

        @Override
        public void d() {
            this.binding = ItemMarqueeBinding.bind(itemView);
        }

        @Override
        public void c(DollMarqueeModel _marqueeModel, int _position) {
            // With the huge item count, positions go far beyond the data, so they wrap by the
            // value a_2.b returns. For example, if it gives 3, position 7 shows entry 1. The
            // _marqueeModel argument is not used.
            int pos = _position % a_2.b(b().b().b());
            DollMarqueeModel marqueeModel = a_2.a(b().b().b(), pos);
            ImageLoader.loadWithOptions(binding.ivHead.getContext(), marqueeModel.getHead(), binding.ivHead, new e_2().c().h(R.mipmap.yy_cyjl_mrtx).S(R.mipmap.yy_cyjl_mrtx));
            binding.tvContent.setText(AppContext.getString(R.string.doll_marquee_content, marqueeModel.getAccount(), marqueeModel.getReward()));
        }
    }

}
