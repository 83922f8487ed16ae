/*
 * Shows each ResourceSiteListVo as a single image, loaded from its pic into an
 * item_search_activity row. The holder does all the binding, and no click handling is set up here.
 */
package cn.lanlelin.mall.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

/**
 * 功能说明: 搜索页活动列表
 */
public class SearchActivityAdapter extends BaseRecyclerAdapter<ResourceSiteListVo> {

    @Override
    public BaseRecyclerViewHolder<ResourceSiteListVo> onCreateHolder(ViewGroup parent, int viewType) {
        return new ResourceSiteViewHolder(parent, R.layout.item_search_activity);
    }

    /**
     * Left empty; the image is loaded in ResourceSiteViewHolder.bindData.
     */
    @Override
    public void onBindHolder(BaseRecyclerViewHolder<ResourceSiteListVo> holder, ResourceSiteListVo item, int position) {

    }

    public static class ResourceSiteViewHolder extends BaseRecyclerViewHolder<ResourceSiteListVo> {
        private ImageView contentImage;

        public ResourceSiteViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            contentImage = findViewById(R.id.iv_content);
        }

        @Override
        public void bindData(ResourceSiteListVo resourceSiteListVo, int position) {
            ImageLoader.load(itemView.getContext(), resourceSiteListVo.getPic(), contentImage);
        }
    }
}
