/*
 * Binds AddressInfo items into rows from item_address_list, showing name, phone, a default marker
 * and the full address. The holder does all the binding. The modify and delete buttons both
 * forward clicks through the adapter's item click helper, leaving the screen's listener to tell
 * them apart by view id.
 */
package cn.lanlelin.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlelin.mall.model.AddressInfo;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ui.view.StatusBarUtil;

/**
 * 功能: 地址列表
 */
public class AddressListAdapter extends BaseRecyclerAdapter<AddressInfo> {

    @Override
    public BaseRecyclerViewHolder<AddressInfo> onCreateHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(parent, R.layout.item_address_list);
    }

    /**
     * Left empty; each row is filled by AddressViewHolder.bindData.
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder<AddressInfo> holder, AddressInfo item, int position) {

    }

    public static class AddressViewHolder extends BaseRecyclerViewHolder<AddressInfo> {
        TextView nameText;
        TextView phoneText;
        TextView defaultText;
        TextView detailText;
        TextView modifyButton;
        TextView deleteButton;

        public AddressViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            nameText = findViewById(R.id.tv_name);
            phoneText = findViewById(R.id.tv_phone);
            defaultText = findViewById(R.id.tv_default);
            detailText = findViewById(R.id.tv_detail);
            modifyButton = findViewById(R.id.tv_modify);
            deleteButton = findViewById(R.id.tv_delete);

        }

        @Override
        public void bindData(final AddressInfo addressInfo, final int position) {
            nameText.setText(addressInfo.getName());
            phoneText.setText(addressInfo.getPhone());
            // The default label shows only when isWhetherDefault is true.
            StatusBarUtil.setVisible(defaultText, addressInfo.isWhetherDefault());
            // The detail text is the simple location followed directly by the detail, with nothing
            // inserted between them.
            detailText.setText(addressInfo.getSimpleLocation().append(addressInfo.getDetail()));

            // One listener serves both buttons and passes the tapped view, the item and its
            // position to dispatchItemClick.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getItemClickHelper().dispatchItemClick(v, addressInfo, position);
                }
            };
            modifyButton.setOnClickListener(clickListener);
            deleteButton.setOnClickListener(clickListener);
        }
    }

}
