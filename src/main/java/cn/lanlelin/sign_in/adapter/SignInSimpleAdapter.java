/*
 * Shows sign-in config entries as compact day cells in a grid. Each cell gets a day number, a
 * weekday label, a reissue marker, a seventh-day icon and a sign button. Every visual state comes
 * from the item's own signed and today flags, plus a comparison of its day number with
 * SignInManager's today index. That makes the cells depend on the manager's config being loaded
 * first.
 */
package cn.lanlelin.sign_in.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.framework.core.global.AppContext;
import app.ui.view.StatusBarUtil;
import signin.store.SignInManager;
import cn.lanlelin.sign_in.model.AppSignConfigDto;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class SignInSimpleAdapter extends BaseRecyclerAdapter<AppSignConfigDto> {

    @Override
    public BaseRecyclerViewHolder<AppSignConfigDto> onCreateHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(parent, R.layout.item_sign_in_simple);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<AppSignConfigDto> holder, AppSignConfigDto item, int position) {
    }

    public static class SimpleViewHolder extends BaseRecyclerViewHolder<AppSignConfigDto> {
        public LinearLayout reissueLayout;
        public ImageView signButton;
        public ImageView seventhDayIcon;
        public TextView dayNumberText;
        public TextView dayText;

        public SimpleViewHolder(ViewGroup container, int layoutId) {
            super(container, layoutId);
        }

        @Override
        public void findViews() {
            reissueLayout = findViewById(R.id.view_reissue);
            signButton = findViewById(R.id.iv_day);
            seventhDayIcon = findViewById(R.id.iv_start_day_7th);
            dayNumberText = findViewById(R.id.tv_day_number);
            dayText = findViewById(R.id.tv_day);
        }

        @Override
        public void bindData(AppSignConfigDto data, int position) {
            String[] dayNumbers = AppContext.getContext().getResources().getStringArray(R.array.sign_in_day_number);
            String[] weeks = AppContext.getContext().getResources().getStringArray(R.array.sign_in_day);
            // Both labels cycle every seven positions, so position 9 reads index 2 of each array.
            // Each array must have at least seven entries.
            dayNumberText.setText(dayNumbers[position % 7]);
            dayText.setText(weeks[position % 7]);
            // Past and future compare the item's day number with the manager's index, while
            // isToday comes from the item itself. When the two sources agree, only one of the
            // three holds.
            boolean pastDay = data.getDayNum() < SignInManager.getInstance().getTodayIndex();
            boolean futureDay = data.getDayNum() > SignInManager.getInstance().getTodayIndex();
            boolean hasSign = data.hasSign();
            boolean isToday = data.isToday();
            // These status texts overwrite the labels set just above, so they must stay after
            // those calls.
            if (hasSign) {
                dayText.setText(R.string.sign_in_has_signed);
            }
            if (isToday) {
                dayNumberText.setText(R.string.sign_in_day_number_today);
            }
            // 当天或者未来的日期
            StatusBarUtil.setVisibleOrInvisible(dayNumberText, futureDay || (isToday && !hasSign));
            // 过去未补签的日期
            StatusBarUtil.setVisibleOrInvisible(reissueLayout, !hasSign && !isToday && pastDay);

            StatusBarUtil.setVisibleOrInvisible(seventhDayIcon, data.getDayNum() == 7);

            // Button state by case. A past signed day is disabled and selected, and a past
            // unsigned day is enabled and not selected. Any future day is enabled and selected.
            // Today unsigned is enabled and selected, and today signed is disabled and not
            // selected.
            if (pastDay) {
                signButton.setEnabled(!hasSign);
                signButton.setSelected(hasSign);
            } else {
                if (futureDay) {
                    signButton.setEnabled(true);
                    signButton.setSelected(true);
                } else {
                    signButton.setEnabled(!hasSign);
                    signButton.setSelected(!hasSign);
                }
            }
        }
    }
}
