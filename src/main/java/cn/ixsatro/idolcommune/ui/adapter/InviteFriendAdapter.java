/*
 * Lists invited friends, one row per record with the invited user's avatar, nickname and invite
 * time. The holder looks up its three views in findViews() and fills them in bindData(); the
 * adapter's own bind hook does nothing.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.InviterFriendVo;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.ad.core.ImageLoader;

public class InviteFriendAdapter extends BaseRecyclerAdapter<InviterFriendVo> {
    @Override
    public BaseRecyclerViewHolder<InviterFriendVo> onCreateHolder(ViewGroup parent, int viewType) {
        // The layout id is passed to the holder's base constructor, which builds the row from it.
        return new InviteFriendViewHolder(parent,R.layout.item_invite_friend_list);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<InviterFriendVo> holder, InviterFriendVo inviterFriendVo, int position) {

    }

    public static class InviteFriendViewHolder extends BaseRecyclerViewHolder<InviterFriendVo> {

        public ImageView head;
        public TextView name;
        public TextView time;

        public InviteFriendViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // head, name and time stay null until assigned here; bindData() uses them unchecked.
            head=findViewById(R.id.iv_head);
            name=findViewById(R.id.tv_name);
            time=findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(InviterFriendVo inviterFriendVo, int position) {
            // All three views are written on every bind, so a recycled row shows only the record
            // now bound.
            ImageLoader.displayImage(itemView.getContext(),inviterFriendVo.getInvitedHeadAvatar(),head);
            name.setText(inviterFriendVo.getInvitedNickname());
            time.setText(inviterFriendVo.getInviteTime());
        }
    }
}
