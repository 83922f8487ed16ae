/*
 * Shows goods as cards from item_mall_list: picture, name, price, sale count, a favorite toggle
 * and an exchange button. When attached to a RecyclerView with a GridLayoutManager, header
 * positions span the full row while each goods item takes one column. The favorite and operation
 * buttons forward clicks through the adapter's item click helper, so the owner, such as
 * SearchActivity, branches on the clicked view's id.
 */
package cn.lanlelin.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.mall.model.GoodsListVo;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.ad.core.ImageLoader;

public class MallListAdapter extends BaseRecyclerAdapter<GoodsListVo> {

    @Override
    public BaseRecyclerViewHolder<GoodsListVo> onCreateHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent, R.layout.item_mall_list);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any other layout manager is left as it is. In SearchActivity's two-span grid, a header
        // position gets span 2 and goods get 1, so goods sit two per row.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Left empty; cards are filled by GoodsViewHolder.bindData.
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder<GoodsListVo> holder, GoodsListVo item, int position) {

    }

    public static class GoodsViewHolder extends BaseRecyclerViewHolder<GoodsListVo> {
        ImageView coverImage;
        TextView nameText;
        ImageView favoriteButton;
        TextView priceText;
        TextView saleCountText;
        TextView operationButton;

        public GoodsViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            coverImage = findViewById(R.id.iv_image);
            nameText = findViewById(R.id.tv_name);
            favoriteButton = findViewById(R.id.iv_favorite);
            priceText = findViewById(R.id.tv_price);
            saleCountText = findViewById(R.id.tv_sale_count);
            operationButton = findViewById(R.id.tv_operation);
        }

        @Override
        public void bindData(final GoodsListVo info, final int position) {
            ImageLoader.load(itemView.getContext(), info.getPic(), coverImage);
            nameText.setText(info.getGoodsName());
            // The price is shown as a bare number, with no formatting.
            priceText.setText(String.valueOf(info.getPrize()));
            saleCountText.setText(AppContext.formatString(R.string.mall_list_item_sale_count, info.getSaleCount()));
            // Stock above zero enables the button with the exchange text; zero or less disables it
            // and shows the sold-out text.
            operationButton.setEnabled(info.getStock() > 0);
            if (info.getStock() > 0) {
                operationButton.setText(R.string.mall_list_item_operation_exchange);
            } else{
                operationButton.setText(R.string.mall_list_item_operation_sale_out);
            }
            // The selected state mirrors isFavorite and is read again on every rebind, which is
            // how a full notifyDataSetChanged refreshes it.
            favoriteButton.setSelected(info.isFavorite());
            // The same listener serves both buttons and hands the tapped view to
            // dispatchItemClick.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getItemClickHelper().dispatchItemClick(v, info, position);
                }
            };
            favoriteButton.setOnClickListener(clickListener);
            operationButton.setOnClickListener(clickListener);
        }
    }
}
