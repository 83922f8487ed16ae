/*
 * Binds cheer-event rows: a title, a start~end time range without the year, a going/over status
 * and up to three prize cards. All prize names are also listed, joined by newlines. The going flag
 * sets the selected state of three views so their selector drawables match. The shared background
 * view is loaded with the first prize image, then again with the second and third when they exist.
 */
package cn.ixsatro.idolcommune.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.CheerInfoModel;
import cn.ixsatro.idolcommune.data.model.CheerPrizeModel;
import cn.ixsatro.idolcommune.databinding.ItemCheerListBinding;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import common.base.support.utils.helper.DateUtils;
import app.ui.view.StatusBarUtil;
import app.ad.core.ImageLoader;
import util.CollectionUtils;

import java.util.List;

/**
 * 应援列表 适配器
 *
 * @see com.zhang.library.adapter.BaseRecyclerAdapter
 */
public class CheerListAdapter extends BaseRecyclerAdapter<CheerInfoModel> {

    @Override
    public BaseRecyclerViewHolder<CheerInfoModel> onCreateHolder(ViewGroup parent, int viewType) {
        return new CheerListViewHolder(parent);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<CheerInfoModel> holder, CheerInfoModel data, int position) {

    }

    /**
     * 应援列表 ViewHolder
     *
     * @see BaseRecyclerViewHolder
     */
    public static final class CheerListViewHolder extends BaseRecyclerViewHolder<CheerInfoModel> {

        public ItemCheerListBinding binding;

        public CheerListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_cheer_list);
        }

        @Override
        public void findViews() {
            binding = ItemCheerListBinding.bind(itemView);
        }

        public final String formatTime(String timeText) {
            // Parses a yyyy-MM-dd HH:mm:ss string and prints it as MM-dd HH:mm:ss, dropping the
            // year. The result depends on DateUtils accepting the input.
            return DateUtils.format(DateUtils.parse(timeText, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm:ss");
        }

        @Override
        public void bindData(CheerInfoModel data, int position) {
            binding.tvTitle.setText(data.getTitle());
            final String startTimeStr = formatTime(data.getStartTime());
            final String endTimeStr = formatTime(data.getEndTime());
            // Both formatted times are joined by a tilde into one line of the form start~end.
            final String time = startTimeStr + "~" + endTimeStr;
            binding.tvTime.setText(time);

            // The label, the time layout and the time text all take the same going flag, so their
            // selected looks stay in step.
            binding.tvRewardLabel.setSelected(data.isCheerGoing());
            binding.layoutTime.setSelected(data.isCheerGoing());
            binding.tvTime.setSelected(data.isCheerGoing());
            if (data.isCheerGoing()) {
                binding.tvRewardLabel.setText(R.string.cheer_status_going);
            } else {
                binding.tvRewardLabel.setText(R.string.cheer_status_over);
            }

            // Rows are recycled, so both branches set the visibility of all three cards and the
            // reward text.
            final List<CheerPrizeModel> prizes = data.getPrizes();
            // When CollectionUtils.isEmpty(prizes) holds, all three cards are hidden and the reward text is the
            // literal 无.
            if (CollectionUtils.isEmpty(prizes)) {
                binding.rewardCard1.setVisibility(View.GONE);
                binding.rewardCard2.setVisibility(View.GONE);
                binding.rewardCard3.setVisibility(View.GONE);
                binding.tvReward.setText("无");
            } else {
                binding.rewardCard1.setVisibility(View.VISIBLE);
                // Card 1 shows whenever the list is non-empty. Card 2 needs at least two prizes
                // and card 3 at least three; for example, two prizes show cards 1 and 2 and hide
                // card 3.
                StatusBarUtil.setVisible(binding.rewardCard2, prizes.size() > 1);
                StatusBarUtil.setVisible(binding.rewardCard3, prizes.size() > 2);
                ImageLoader.loadImage(binding.rewardImage1.getContext(), prizes.get(0).getPic(),binding.rewardImage1);
                // The background is loaded with each prize image in turn, first prize 1 here and
                // then prizes 2 and 3 when present.
                ImageLoader.loadImage(binding.rewardImage1.getContext(), prizes.get(0).getPic(),binding.background);
                final CheerPrizeModel prize1 = CollectionUtils.getItem(prizes, 1);
                // prize1 only tests whether a second element exists; the loads below read it again
                // through prizes.get(1).
                if (prize1!=null){
                    ImageLoader.loadImage(binding.rewardImage2.getContext(), prizes.get(1).getPic(),binding.rewardImage2);
                    ImageLoader.loadImage(binding.rewardImage2.getContext(), prizes.get(1).getPic(),binding.background);

                }
                // Same presence test for the third prize before its card image and the background
                // are loaded.
                final CheerPrizeModel prize2 = CollectionUtils.getItem(prizes, 2);
                if (prize2!=null){
                    ImageLoader.loadImage(binding.rewardImage3.getContext(), prizes.get(2).getPic(),binding.rewardImage3);
                    ImageLoader.loadImage(binding.rewardImage3.getContext(), prizes.get(2).getPic(),binding.background);
                }

                // Every prize name is listed, not only the three shown as cards. Prizes A, B, C
                // and D give four lines with no trailing newline.
                StringBuilder prizeText=new StringBuilder();
                for (int i = 0; i < prizes.size(); i++) {
                    CheerPrizeModel prize=prizes.get(i);
                    if (i!=0){
                        prizeText.append("\n");
                    }
                    prizeText.append(prize.getName());
                }
                binding.tvReward.setText(prizeText);
            }

        }

    }

}
