/*
 * Shows one row per user record. Each row has a circle-cropped avatar with a default image, the
 * user name, a formatted join count, the last update time, and a tag shown only when the record is
 * full. The adapter's bind hook is empty. The holder's bindData() does all view updates after
 * findViews() sets the binding.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerUserRecordModel;
import cn.ixsatro.idolcommune.databinding.ItemCheerUserRecordBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import app.ad.core.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

/**
 * 应援用户的买单记录 列表适配器
 *
 * @see com.zhang.library.adapter.BaseRecyclerAdapter
 */
public class CheerUserRecordAdapter extends BaseRecyclerAdapter<CheerUserRecordModel> {

    @Override
    public BaseRecyclerViewHolder<CheerUserRecordModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new CheerUserRecordViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<CheerUserRecordModel> holder, CheerUserRecordModel data, int position) {

    }

    /**
     * 应援用户的买单记录 ViewHolder
     *
     * @see BaseRecyclerViewHolder
     */
    public static final class CheerUserRecordViewHolder extends BaseRecyclerViewHolder<CheerUserRecordModel> {

        /**
         * Stays null until findViews() assigns it; bindData() uses it without a check.
         */
        public ItemCheerUserRecordBinding binding;

        public CheerUserRecordViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cheer_user_record);
        }

        @Override
        public void findViews() {
            binding = ItemCheerUserRecordBinding.bind(itemView);
        }

        @Override
        public void bindData(CheerUserRecordModel data, int position) {
            final String avatar = data.getAvatar();
            // Options are built anew on every bind; error() and placeholder() both receive the same mipmap.
            final RequestOptions options = new RequestOptions().circleCrop().error(R.mipmap.yy_cyjl_mrtx).placeholder(R.mipmap.yy_cyjl_mrtx);
            // The same mipmap is used while loading and on failure, so a missing or broken avatar
            // still shows the default head.
            ImageLoader.loadWithOptions(binding.ivHead.getContext(),avatar,binding.ivHead,options);

            binding.tvName.setText(data.getUserName());
            // The count goes into a string resource format, so the label's wording comes from
            // resources.
            final String text = AppContext.formatString(R.string.cheer_user_record_join_times, data.getNum());
            binding.tvCount.setText(text);
            binding.tvTime.setText(data.getLastUpdateTime());
            final boolean isFulled = data.isFulled();
            // ivTag is set on every bind, so a recycled row whose record is not full hides the tag
            // again.
            StatusBarUtil.setVisible(binding.ivTag,isFulled);
        }

    }

}
