/*
 * Shows light-stick rows and caps how many appear at limit. getItemCount() returns the smaller of
 * the data size and limit, and setLimit() changes the cap and refreshes the list. Each holder
 * picks its text from the model's open and free flags. It runs a repeating animation on the badge
 * only for the row flagged isFirstUnOpen and stops it on every other row.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerLightStickModel;
import cn.ixsatro.idolcommune.databinding.ItemLightStickBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import common.base.support.utils.anim.AnimUtils;

/**
 * 应援免费领荧光棒 列表适配器
 *
 * @see com.zhang.library.adapter.BaseRecyclerAdapter
 */
public class CheerLightStickAdapter extends BaseRecyclerAdapter<CheerLightStickModel> {

    /**
     * Upper bound on visible rows; items past it stay in the data but are never bound.
     */
    public int limit;

    public CheerLightStickAdapter(int limit) {
        this.limit = limit;
    }

    @Override
    public int getItemCount() {
        // With 8 items and limit 5 the list shows 5 rows; with 3 items and limit 5 it shows 3.
        return Math.min(super.getItemCount(), limit);
    }

    @Override
    public BaseRecyclerViewHolder<CheerLightStickModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new CheerLightStickViewHolder(parent);
    }

    public void setLimit(int limit) {
        this.limit = limit;
        // The whole list is refreshed because changing the cap can add or drop rows at the end.
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<CheerLightStickModel> holder, CheerLightStickModel data, int position) {

    }

    /**
     * 应援免费领荧光棒 ViewHolder
     *
     * @see BaseRecyclerViewHolder
     */
    public static final class CheerLightStickViewHolder extends BaseRecyclerViewHolder<CheerLightStickModel> {

        public ItemLightStickBinding binding;

        public CheerLightStickViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_light_stick);
        }

        @Override
        public void findViews() {
            binding = ItemLightStickBinding.bind(itemView);
        }

        @Override
        public void bindData(CheerLightStickModel data, int position) {
            // Root and text take the selected state from isOpen(), so their selector drawables
            // switch between the opened and unopened looks.
            binding.getRoot().setSelected(data.isOpen());
            binding.tvText.setSelected(data.isOpen());
            if (data.isOpen()) {
                String lotteryYards = data.getLotteryYards();
                binding.tvText.setText(lotteryYards);
            } else {
                // A closed row shows the free-receive label when isFree() holds and the
                // wait-receive label otherwise.
                int textResId = data.isFree() ? R.string.cheer_light_stick_free_receive : R.string.cheer_light_stick_wait_receive;
                binding.tvText.setText(textResId);
            }
            // 仅首个未打开的显示该动画
            if (data.isFirstUnOpen) {
                binding.ivReceiveAvailable.setVisibility(View.VISIBLE);
                Animation animation = AnimUtils.createAnimation(350, 5, -1);
                binding.ivReceiveAvailable.startAnimation(animation);
            } else {
                // Holders are recycled, so the animation is cleared here; a view that once showed
                // the first unopened row would otherwise keep animating.
                binding.ivReceiveAvailable.clearAnimation();
                binding.ivReceiveAvailable.setVisibility(View.GONE);
            }
        }

    }

}
