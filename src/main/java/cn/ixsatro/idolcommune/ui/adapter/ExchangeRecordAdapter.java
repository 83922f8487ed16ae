/*
 * Lists goods exchange records: image, name, price through a string resource, creation time and
 * courier details. The courier block shows only when the model has express info. Tapping the block
 * copies the tracking number to the clipboard along with a text taken from resources. Views are
 * looked up once in findViews() and reused on each bind.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlelin.mall.model.GoodExchangeRecordModel;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import app.ui.view.StatusBarUtil;
import app.ad.core.ImageLoader;

public class ExchangeRecordAdapter extends BaseRecyclerAdapter<GoodExchangeRecordModel> {

    @Override
    public BaseRecyclerViewHolder<GoodExchangeRecordModel> onCreateHolder(ViewGroup parent, int viewType) {
        // The layout id is passed to the holder's base constructor, which builds the row from it.
        return new ExchangeRecordViewHolder(parent,R.layout.item_exchange_record);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder holder, GoodExchangeRecordModel goodModel, int position) {

    }

    public static class ExchangeRecordViewHolder extends BaseRecyclerViewHolder<GoodExchangeRecordModel>{
        public ImageView icon;
        public TextView title;
        public TextView price;
        public TextView time;
        public TextView expressCompany;
        public TextView expressNo;
        public View expressInfoLayout;

        public ExchangeRecordViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // All view fields are null until assigned here; bindData() uses them unchecked.
            icon=findViewById(R.id.iv_icon);
            title=findViewById(R.id.tv_title);
            price=findViewById(R.id.tv_price);
            time=findViewById(R.id.tv_time);
            expressInfoLayout=findViewById(R.id.layout_express_info);
            expressCompany=findViewById(R.id.tv_express_company);
            expressNo=findViewById(R.id.tv_express_no);
        }

        @Override
        public void bindData(GoodExchangeRecordModel model, int position) {
            ImageLoader.loadImage(itemView.getContext(),model.getPic(),icon);
            title.setText(model.getGoodsName());
            price.setText(AppContext.formatString(R.string.exchange_record_good_price,model.getPrize()));
            time.setText(model.getCreateTimeStr());
            // The courier texts below are set even when the block is hidden, so a hidden block
            // still holds this record's values.
            StatusBarUtil.setVisible(expressInfoLayout,model.hasExpressInfo());
            expressCompany.setText(model.getCourierCompany());
            expressNo.setText(model.getTrackingNumber());
            // A new listener replaces the old one on each bind, so a recycled row copies the
            // tracking number of the record bound now.
            expressInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking number is read from the captured model when the tap happens,
                    // not when the row is bound.
                    ClipboardHelper.copyText(AppContext.getContext(),model.getTrackingNumber(),AppContext.getString(R.string.exchange_record_express_no_copy));
                }
            });
        }
    }
}
