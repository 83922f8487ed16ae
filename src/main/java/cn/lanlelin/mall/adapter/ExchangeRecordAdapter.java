/*
 * Shows exchange records, one row each from item_exchange_record, through a view binding created
 * when the holder looks up its views. Each row shows the picture, goods name, formatted price and
 * creation date. An express block is shown only when the record has express info, and tapping that
 * block copies the tracking number.
 */
package cn.lanlelin.mall.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.lanlelin.mall.model.GoodExchangeRecordModel;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.databinding.ItemExchangeRecordBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import common.base.support.utils.helper.DateUtils;
import app.ui.view.StatusBarUtil;
import app.ad.core.ImageLoader;

/**
 * 功能: 兑换记录
 */
public class ExchangeRecordAdapter extends BaseRecyclerAdapter<GoodExchangeRecordModel> {
    @Override
    public BaseRecyclerViewHolder<GoodExchangeRecordModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new ExchangeRecordViewHolder(parent, R.layout.item_exchange_record);
    }

    /**
     * Left empty; rows are filled in ExchangeRecordViewHolder.bindData.
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, GoodExchangeRecordModel item, int position) {

    }

    public static class ExchangeRecordViewHolder extends BaseRecyclerViewHolder<GoodExchangeRecordModel> {

        private ItemExchangeRecordBinding binding;

        public ExchangeRecordViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // The binding wraps the already inflated itemView and must exist before bindData reads
            // its fields.
            binding = ItemExchangeRecordBinding.bind(itemView);
        }

        @Override
        public void bindData(final GoodExchangeRecordModel model, int position) {
            ImageLoader.load(itemView.getContext(), model.getPic(), binding.ivIcon);
            binding.tvTitle.setText(model.getGoodsName());
            binding.tvPrice.setText(AppContext.formatString(R.string.exchange_record_good_price, model.getPrize()));
            // Only year, month and day are shown, in yyyy-MM-dd form.
            binding.tvTime.setText(DateUtils.format(model.getCreateTime(), "yyyy-MM-dd"));
            // The company and number texts are set even when the block is hidden.
            StatusBarUtil.setVisible(binding.layoutExpressInfo, model.hasExpressInfo());
            binding.tvExpressCompany.setText(model.getCourierCompany());
            binding.tvExpressNo.setText(model.getTrackingNumber());
            binding.layoutExpressInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the tracking number using the application context and the
                    // exchange_record_express_no_copy text.
                    ClipboardHelper.copy(AppContext.getContext(), model.getTrackingNumber(), AppContext.getString(R.string.exchange_record_express_no_copy));
                }
            });
        }
    }

}
