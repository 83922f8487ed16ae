package cn.ixsatro.idolcommune.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerWinnerModel;
import cn.ixsatro.idolcommune.databinding.ItemCheerDrawResultBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.ad.core.ImageLoader;

/**
 * 应援抽奖结果列表 适配器
 *
 * @see com.zhang.library.adapter.BaseRecyclerAdapter
 */
public class CheerDrawResultAdapter extends BaseRecyclerAdapter<CheerWinnerModel> {

    /**
     * Every row uses the same holder and layout; viewType is not read.
     */
    @Override
    public BaseRecyclerViewHolder<CheerWinnerModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new CheerDrawResultViewHolder(parent);
    }

    /**
     * Binds nothing here; all view updates for a row live in the holder's bindData().
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder<CheerWinnerModel> holder, CheerWinnerModel data, int position) {

    }

    /**
     * 应援抽奖结果列表 ViewHolder
     *
     * @see BaseRecyclerViewHolder
     */
    public static final class CheerDrawResultViewHolder extends BaseRecyclerViewHolder<CheerWinnerModel> {

        /**
         * Stays null until findViews() assigns it; bindData() dereferences it without a check.
         */
        public ItemCheerDrawResultBinding binding;

        public CheerDrawResultViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cheer_draw_result);
        }

        @Override
        public void findViews() {
            binding = ItemCheerDrawResultBinding.bind(itemView);
        }

        @Override
        public void bindData(CheerWinnerModel data, int position) {
            final String icon = data.getIcon();
            // With a null or empty icon a null load clears ivHead, so a recycled row does not keep
            // the last winner's avatar.
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.loadImage(binding.ivHead.getContext(), icon, binding.ivHead);
            } else {
                ImageLoader.loadImage(binding.ivHead.getContext(), null, binding.ivHead);
            }
            String code = data.getCode();
            // The code is inserted through the cheer_draw_record_code format resource rather than
            // shown raw.
            binding.tvDrawCode.setText(AppContext.formatString(R.string.cheer_draw_record_code, code));
        }

    }

}
