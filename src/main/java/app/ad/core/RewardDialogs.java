/*
 * Builds and shows reward popups. Card-collection rewards, task rewards and chest rewards are
 * converted into RewardItemModel lists and shown in RewardListDialog. Probability prizes use
 * ProbabilityPrizeDialog instead. Each dialog is given an ad id at construction and the caller's
 * DialogCallback. In RewardListDialog, onConfirm runs only for the confirm button, and both
 * buttons close the dialog.
 */
package app.ad.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.RewardItemModel;
import cn.ixsatro.idolcommune.ui.adapter.RewardDetailAdapter;
import cn.lanlelin.collect.cards.model.RewardDebrisWindowVo;
import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.task.model.TaskRewardDto;

import app.base.framework.core.global.AppContext;
import app.dialog.BaseDialog;
import app.dialog.ProbabilityPrizeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 各类奖励弹窗的入口
 */
public class RewardDialogs {

    public static void showProbabilityPrizeDialog(Activity activity, ProbabilityPrizeInfo prize, String adId,
                                                  BaseDialog.DialogCallback callback) {
        // The callback and the prize are set before show(), so the dialog is complete when it
        // appears.
        ProbabilityPrizeDialog dialog = new ProbabilityPrizeDialog(activity, adId);
        dialog.setCallback(callback);
        dialog.bindPrize(prize);
        dialog.show();
    }

    /**
     * 集卡得到的非碎片奖励（饭团等）
     */
    public static void showDebrisRewardDialog(Activity activity, RewardDebrisWindowVo info, Object extra, String adId,
                                              BaseDialog.DialogCallback callback) {
        List<RewardItemModel> rewards = new ArrayList<>();
        // The reward becomes a single row, with its count turned into text.
        rewards.add(new RewardItemModel(String.valueOf(info.num), info.elementsName, info.imgUrl));
        // The button always reads the "got it" string. A null or empty title falls back to the
        // default title inside bind.
        showRewardDialog(activity, adId, info.getTitle(), activity.getString(R.string.dialog_operation_got_it), rewards, callback);
    }

    /**
     * A null list gives an empty list, never null. Each task reward becomes one row showing its
     * amount, name and image.
     */
    public static List<RewardItemModel> fromTaskRewards(List<TaskRewardDto> list) {
        List<RewardItemModel> rewards = new ArrayList<>();
        if (list != null) {
            for (TaskRewardDto dto : list) {
                rewards.add(new RewardItemModel(String.valueOf(dto.getAmount()), dto.getPrizeName(), dto.getPrizeImg()));
            }
        }
        return rewards;
    }

    /**
     * 宝箱开出的饭团
     */
    public static List<RewardItemModel> createFoodRewardList(Integer count) {
        // count is an Integer passed to String.valueOf(Object), so a null count is shown as the
        // text "null".
        RewardItemModel food = new RewardItemModel(String.valueOf(count), AppContext.getString(R.string.reward_food_name), null);
        // No image URL is given, so the icon comes from the local resource id.
        food.resId = R.mipmap.ic_reward_food;
        List<RewardItemModel> rewards = new ArrayList<>();
        rewards.add(food);
        return rewards;
    }

    public static void showRewardDialog(Activity activity, String adId, String title, String confirmText,
                                        List<RewardItemModel> rewards, BaseDialog.DialogCallback callback) {
        // The ad for adId starts loading in the constructor, before bind and show run.
        RewardListDialog dialog = new RewardListDialog(activity, adId);
        dialog.setCallback(callback);
        dialog.bind(title, confirmText, rewards);
        dialog.show();
    }

    /**
     * 奖励列表弹窗：标题、奖励列表、确认按钮、广告位
     */
    public static class RewardListDialog extends BaseDialog {
        /**
         * adapter is created in initViews, so bind works only after initViews has run.
         */
        public RewardDetailAdapter adapter;

        public RewardListDialog(Activity activity, String adId) {
            // Uses the dialog_40 style from the ad library's resources.
            super(activity, cn.lanlelin.adunion.R.style.dialog_40);
            loadAd(adId);
        }

        @Override
        public void configureWindow(Window window) {
            // The dialog window is made full screen.
            configureFullScreen(window);
        }

        @Override
        public void initViews() {
            adapter = new RewardDetailAdapter();
            // The rewards are shown as a vertical list.
            RecyclerView list = findViewById(R.id.rv_reward);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            // The confirm text and the close icon both route to onClick, which tells them apart by
            // view id.
            findViewById(R.id.tv_operation).setOnClickListener(this);
            findViewById(R.id.iv_close).setOnClickListener(this);
        }

        @Override
        public void initData() {
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_reward;
        }

        public void bind(String title, String confirmText, List<RewardItemModel> rewards) {
            TextView titleView = findViewById(R.id.tv_reward_title);
            // Falls back to the default reward title when the given title is null or empty.
            titleView.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.reward_dialog_title) : title);
            ((TextView) findViewById(R.id.tv_operation)).setText(confirmText);
            // Replaces the adapter's whole list with rewards.
            adapter.getDataHolder().setDataList(rewards);
        }

        @Override
        public void onClick(View v) {
            // Only the confirm view with a non-null callback triggers onConfirm. The close icon
            // dismisses without any callback.
            if (v.getId() == R.id.tv_operation && callback != null) {
                callback.onConfirm();
            }
            dismiss();
        }
    }
}
