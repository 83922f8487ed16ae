/*
 * Shows banner resources in a RecyclerView. Each item is inflated from one of two layouts
 * depending on its single flag. The holder's bindData loads the picture, and a tap notifies the
 * optional listener and then runs the site's own click handling.
 */
package cn.lanlelin.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.core.ImageLoader;
import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.ui.viewholder.BaseRecyclerViewHolder;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;

public class TaskBannerAdapter extends RecyclerViewAdapter {
    public OnItemClickListener itemClickListener;

    public TaskBannerAdapter() {
        // Turns off the base adapter's footer row for this list.
        showFooter = false;
    }

    @Override
    public int getItemType(int position) {
        ResourceSiteListVo vo = (ResourceSiteListVo) dataList.get(position);
        // Single items map to type 1 and use the alternate layout; all others map to type 2.
        return vo.isSingeOne ? 1 : 2;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder viewHolder = ((BannerViewHolder) holder);
        // Position and data must be set before bindData, which reads data and keeps the cast site
        // for clicks.
        viewHolder.position = position;
        viewHolder.data = dataList.get(position);
        viewHolder.bindData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_task_banner, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_task_banner_1, parent, false);
        }
        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        public ResourceSiteListVo site;
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) findView(R.id.iv_image);
            // Clicks are taken from the item_view child, not from the root view.
            itemView.findViewById(R.id.item_view).setOnClickListener(this);
        }

        @Override
        public void bindData() {
            site = (ResourceSiteListVo) data;
            ImageLoader.loadImage(TaskBannerAdapter.this.context, site.getPic(), imageView);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_view) {
                if (itemClickListener != null) {
                    // The listener runs first, and then the site's own onClick always runs as
                    // well, even when no listener is set.
                    itemClickListener.onItemClick(site, position);
                }
                site.onClick(TaskBannerAdapter.this.context);
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(ResourceSiteListVo site, int position);
    }
}
