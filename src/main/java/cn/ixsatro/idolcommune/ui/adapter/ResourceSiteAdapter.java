/*
 * Shows resource sites as a list of images, one per site, each loaded from the item's pic value.
 * The holder finds its single image view once and loads into it on every bind; the adapter's bind
 * hook is empty.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class ResourceSiteAdapter extends BaseRecyclerAdapter<ResourceSiteListVo> {
    @Override
    public BaseRecyclerViewHolder<ResourceSiteListVo> onCreateHolder(ViewGroup parent, int viewType) {
        // The layout id goes to the holder's base constructor, which builds the row from it.
        return new ResourceSiteViewHolder(parent,R.layout.item_resource_site);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<ResourceSiteListVo> holder, ResourceSiteListVo resourceSiteListVo, int position) {

    }

    public static final class ResourceSiteViewHolder extends BaseRecyclerViewHolder<ResourceSiteListVo>{

        public ImageView image;
        public ResourceSiteViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // image stays null until assigned here; bindData() uses it unchecked.
            image=findViewById(R.id.iv_image);
        }

        @Override
        public void bindData(ResourceSiteListVo data, int position) {
            // A load is started on every bind, so a recycled row is pointed at the current site's
            // picture.
            ImageLoader.loadImage(itemView.getContext(),data.getPic(),image);
        }
    }
}
