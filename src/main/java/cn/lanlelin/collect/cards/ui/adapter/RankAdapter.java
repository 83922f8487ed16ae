/*
 * Renders a ranking list of users, showing each one's rank, phone value and time taken. Rank comes
 * only from list position, so the adapter's data must already be in rank order. Positions 0 to 2
 * show medal images, and every later row shows its rank number as text.
 */
package cn.lanlelin.collect.cards.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import cn.lanlelin.collect.cards.model.SynthesisUserDto;
import cn.ixsatro.idolcommune.R;

import app.ui.view.StatusBarUtil;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class RankAdapter extends BaseRecyclerAdapter<SynthesisUserDto> {

    @Override
    public BaseRecyclerViewHolder<SynthesisUserDto> onCreateHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(parent, R.layout.item_collect_cards_rank);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<SynthesisUserDto> holder, SynthesisUserDto item, int position) {

    }

    public static class RankViewHolder extends BaseRecyclerViewHolder<SynthesisUserDto> {
        public ImageView rankIndexIcon;
        public TextView rankIndexText;
        public TextView nameText;
        public TextView timeText;

        public RankViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void findViews() {
            // These lookups must succeed for the item_collect_cards_rank layout. bindData
            // dereferences every field without null checks.
            rankIndexIcon = findViewById(R.id.iv_rank_index);
            rankIndexText = findViewById(R.id.tv_rank_index);
            ImageView headIcon = findViewById(R.id.iv_rank_head);
            nameText = findViewById(R.id.tv_rank_name);
            timeText = findViewById(R.id.tv_time);
        }

        @Override
        public void bindData(SynthesisUserDto itemData, int position) {
            // Adapter positions start at 0 while displayed ranks start at 1. Position 0 becomes
            // rank 1 and position 3 becomes rank 4.
            int index = position + 1;
            // Exactly one of the icon and the text is made visible per row. This matters because
            // holders are recycled between top three and lower rows.
            StatusBarUtil.setVisibleOrInvisible(rankIndexIcon, index <= 3);
            StatusBarUtil.setVisibleOrInvisible(rankIndexText, index > 3);
            if (index <= 3) {
                switch (index) {
                    case 3:
                        rankIndexIcon.setImageResource(R.mipmap.icon_paiming_3);
                        break;
                    case 2:
                        rankIndexIcon.setImageResource(R.mipmap.icon_paiming_2);
                        break;
                    case 1:
                        rankIndexIcon.setImageResource(R.mipmap.icon_paiming_1);
                        break;
                }
            } else {
                rankIndexText.setText(String.valueOf(index));
            }
            nameText.setText(itemData.getPhone());
            // time is split into minutes and remaining seconds. An integer time of 125 formats as
            // 用时2分5秒, and 59 formats as 用时0分59秒.
            timeText.setText(String.format("用时%s分%s秒", itemData.time / 60, itemData.time % 60));
        }
    }
}
