/*
 * Lists reward entries, each row showing an icon, an amount and a prize name. The adapter only
 * supplies RewardViewHolder instances built on the item_reward_dialog layout. Each holder caches
 * its three views once in findViews and then fills them per row in bindData.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.RewardItemModel;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

/**
 * Rows inflate item_reward_dialog and all binding happens in RewardViewHolder.c.
 */
public class RewardDetailAdapter extends BaseRecyclerAdapter<RewardItemModel> {
    @Override
    public BaseRecyclerViewHolder<RewardItemModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(parent, R.layout.item_reward_dialog);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<RewardItemModel> holder, RewardItemModel data, int position) {
        // Binding is done by the view holder itself.
    }

    public static class RewardViewHolder extends BaseRecyclerViewHolder<RewardItemModel> {

        public ImageView icon;
        public TextView count;
        public TextView name;

        /**
         * The ids must exist in item_reward_dialog. The views are cached in public fields, so
         * bindData can reuse them on every rebind without another lookup.
         */
        @Override
        public void findViews() {
            icon = findViewById(R.id.iv_icon);
            count = findViewById(R.id.tv_count);
            name = findViewById(R.id.tv_name);
        }

        /**
         * Every call writes all three views, so a recycled row never keeps the previous item's
         * text. The icon comes from resId when it is set, otherwise from the remote prize image.
         */
        @Override
        public void bindData(RewardItemModel data, int position) {
            // A local resource wins over the remote prize image.
            if (data.resId != null) {
                icon.setImageResource(data.resId);
            } else {
                ImageLoader.load(itemView.getContext(), data.getPrizeImg(), icon);
            }
            count.setText(data.getAmount());
            name.setText(data.getPrizeName());
        }

        /**
         * The layout id is the one chosen in onCreateHolder, so every holder of this adapter
         * shares one row layout.
         */
        public RewardViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
