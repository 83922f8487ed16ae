/*
 * Feeds resource sites to a banner carousel, using each page's root view directly as the image.
 * The adapter starts with no data. onBindView passes each item to the holder's bindData(), which
 * loads the picture with the context taken from the parent when the holder was created.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;

import com.youth.banner.adapter.BannerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class ResourceSiteBannerAdapter extends BannerAdapter<ResourceSiteListVo, ResourceSiteBannerAdapter.ViewHolder> {
    public ResourceSiteBannerAdapter() {
        // Passing null starts the banner with no items; data is supplied to it later.
        super(null);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent,R.layout.item_banner_image);
    }

    @Override
    public void onBindView(ViewHolder holder, ResourceSiteListVo data, int position, int size) {
        // Delegates to the holder's bindData() so the banner reuses the same bind logic.
        holder.bindData(data,position);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder<ResourceSiteListVo> {
        public Context context;

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // The parent's context is kept because bindData() later loads the image with it.
            context=parent.getContext();
        }

        @Override
        public void bindData(ResourceSiteListVo data, int position) {
            // The cast requires item_banner_image's root to be an ImageView; any other root type
            // throws ClassCastException here.
            ImageLoader.loadImage(context,data.getPic(),((ImageView)itemView));
        }

        @Override
        public void findViews() {

        }
    }
}
