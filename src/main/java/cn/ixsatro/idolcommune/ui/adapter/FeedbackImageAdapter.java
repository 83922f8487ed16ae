/*
 * Shows up to three feedback image slots. A slot whose string is non-empty shows the picture and a
 * close button; an empty string shows an add button instead. Tapping close passes the view, string
 * and position to the adapter's item click helper, and whoever listens there decides what happens.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ui.view.StatusBarUtil;
import app.ad.core.ImageLoader;

public class FeedbackImageAdapter extends BaseRecyclerAdapter<String> {

    /**
     * 最多展示3个
     */
    @Override
    public int getItemCount() {
        // With 5 items this returns 3; with 2 it returns 2; with 0 it returns 0.
        final int itemCount = super.getItemCount();
        if (itemCount >=3){
            return 3;
        }
        return itemCount;
    }


    @Override
    public BaseRecyclerViewHolder<String> onCreateHolder(ViewGroup parent, int viewType) {
        return new FeedbackImageViewHolder(parent, R.layout.item_feedback_image);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<String> holder, String s, int position) {

    }

    public static class FeedbackImageViewHolder extends BaseRecyclerViewHolder<String>{
        public ImageView image;
        public ImageView add;
        public ImageView close;

        public FeedbackImageViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            image=findViewById(R.id.iv_image);
            add=findViewById(R.id.iv_add);
            close=findViewById(R.id.iv_close);
        }

        @Override
        public void bindData(String s, int position) {
            // A null or empty string counts as no image and turns the slot into an add button.
            final boolean hasImg = !TextUtils.isEmpty(s);
            // These calls switch between visible and invisible, so swapping between the image
            // state and the add state leaves the slot's layout size unchanged.
            StatusBarUtil.setVisibleOrInvisible(close,hasImg);
            StatusBarUtil.setVisibleOrInvisible(image,hasImg);
            StatusBarUtil.setVisibleOrInvisible(add,!hasImg);
            if (hasImg) {
                ImageLoader.displayImage(image.getContext(), s,image);
            }
            // Only close gets a listener in this holder. It is replaced on each bind, so it
            // reports the current string and position.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getItemClickHelper().dispatchItemClick(v,s,position);
                }
            });

        }
    }
}
