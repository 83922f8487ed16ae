/*
 * Lists prize details with one selection that must always stay selected, a mode set in the
 * constructor. Each holder asks the adapter's select helper whether its position is selected and
 * combines that with the prize status. An unselected row gets the plain background. A selected row
 * gets the draw background when the prize is over or drawing, and the going background otherwise.
 * The status label's enabled state, selected state and text follow the status.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerPrizeDetailModel;
import cn.ixsatro.idolcommune.databinding.ItemCheerPrizeBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

/**
 * 应援详情奖品列表适配器
 *
 * @see com.zhang.library.adapter.BaseRecyclerAdapter
 */
public class CheerPrizeAdapter extends BaseRecyclerAdapter<CheerPrizeDetailModel> {

    public CheerPrizeAdapter() {
        // SINGLE_MUST_ONE is set before any binding, so isSelected() in the holder reflects a
        // single required selection from the start.
        getSelectHelper().setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
    }

    @Override
    public BaseRecyclerViewHolder<CheerPrizeDetailModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new CheerPrizeViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<CheerPrizeDetailModel> holder, CheerPrizeDetailModel data, int position) {

    }


    /**
     * 应援详情奖品列表 ViewHolder
     *
     * @see BaseRecyclerViewHolder
     */
    public static final class CheerPrizeViewHolder extends BaseRecyclerViewHolder<CheerPrizeDetailModel> {

        public ItemCheerPrizeBinding binding;

        public CheerPrizeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cheer_prize);
        }

        @Override
        public void findViews() {
            binding = ItemCheerPrizeBinding.bind(itemView);
        }

        @Override
        public void bindData(CheerPrizeDetailModel data, int position) {
            // Selection is read on every bind, so the backgrounds change only after rows are bound
            // again.
            final boolean selected = getAdapter().getSelectHelper().isSelected(position);
            // Status
            final int selectStatusBg;
            final boolean statusOver = data.isStatusOver();
            // The over check comes first, so a prize reporting both over and draw is shown as
            // over: disabled, not selected, with the over text.
            if (statusOver) {
                // 已结束
                selectStatusBg = R.drawable.bg_cheer_reward_item_draw_selected;
                binding.tvStatus.setEnabled(false);
                binding.tvStatus.setSelected(false);
                binding.tvStatus.setText(R.string.cheer_status_over);
            } else if (data.isStatusDraw()) {
                selectStatusBg = R.drawable.bg_cheer_reward_item_draw_selected;
                binding.tvStatus.setEnabled(true);
                binding.tvStatus.setSelected(true);
                binding.tvStatus.setText(R.string.cheer_status_draw);
            } else {
                // 进行中
                selectStatusBg = R.drawable.bg_cheer_reward_item_going_selected;
                binding.tvStatus.setEnabled(true);
                binding.tvStatus.setSelected(false);
                binding.tvStatus.setText(R.string.cheer_status_going);
            }
            // Selected
            final int selectBg;
            if (!selected) {
                // 未选中背景
                selectBg = R.drawable.bg_cheer_reward_item;
            } else {
                // 选中背景
                selectBg = selectStatusBg;
            }
            // For example, a selected drawing prize gets bg_cheer_reward_item_draw_selected, while
            // the same prize unselected gets bg_cheer_reward_item.
            binding.layoutPrimary.setBackgroundResource(selectBg);

            // Image
            ImageLoader.loadImage(binding.ivImage.getContext(),data.getPic(),binding.ivImage);
        }

    }

}
