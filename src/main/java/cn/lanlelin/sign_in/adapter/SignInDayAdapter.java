/*
 * Shows sign-in config entries as day cells. The adapter creates one DayViewHolder per item from
 * the day layout, and that holder's bindData fills the image, the day label, the signed tag and
 * the reward text. The reward text's selected state depends on the cell position compared with
 * today's index from SignInManager, so that index must be current before the list binds.
 */
package cn.lanlelin.sign_in.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import signin.store.SignInManager;
import app.ad.core.ImageLoader;
import cn.lanlelin.sign_in.model.AppSignConfigDto;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

/**
 * Each config entry becomes one day cell. All binding happens in DayViewHolder.bindData, so the
 * adapter-level hook onBindHolder is left empty.
 */
public class SignInDayAdapter extends BaseRecyclerAdapter<AppSignConfigDto> {

    @Override
    public BaseRecyclerViewHolder<AppSignConfigDto> onCreateHolder(ViewGroup parent, int viewType) {
        return new DayViewHolder(parent, R.layout.item_sign_in_day);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<AppSignConfigDto> holder, AppSignConfigDto item, int position) {
    }

    public static final class DayViewHolder extends BaseRecyclerViewHolder<AppSignConfigDto> {
        public TextView dayText;
        public ImageView dayImage;
        public TextView rewardText;
        public View signTag;

        public DayViewHolder(ViewGroup container, int layoutId) {
            super(container, layoutId);
        }

        @Override
        public void findViews() {
            dayText = findViewById(R.id.tv_day);
            dayImage = findViewById(R.id.iv_image);
            rewardText = findViewById(R.id.tv_num);
            signTag = findViewById(R.id.iv_tag);
        }

        @Override
        public void bindData(AppSignConfigDto data, int position) {
            ImageLoader.loadImage(dayImage.getContext(), data.getImgUrl(), dayImage);
            String[] days = AppContext.getContext().getResources().getStringArray(R.array.sign_in_day);
            // The label wraps around the string array by position: with seven labels, position 8
            // gives index 1.
            dayText.setText(days[position % days.length]);
            StatusBarUtil.setVisible(signTag, data.hasSign());
            rewardText.setText(data.getRewardDesc());
            // Adding one to the zero-based position lets it be compared with the today index. With
            // today index 3, positions 0 and 1 count as past and lose the selected state. Position
            // 2 gives 3 < 3, which is false, so it stays selected.
            boolean pastDay = position + 1 < SignInManager.getInstance().getTodayIndex();
            rewardText.setSelected(!pastDay);
        }
    }
}
