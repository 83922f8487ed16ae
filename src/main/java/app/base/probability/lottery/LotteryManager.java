/*
 * Runs the lottery flow on top of the cached config and ProbabilityApi. draw first checks that the
 * config exists and has draw times. With none left, it offers a dialog whose confirm leads to
 * checkWatchVideoLimit. That either shows a cooldown dialog linking to a MainActivity tab, or
 * plays a rewarded video, then fetches the draw count, toasts it and refetches the config. Only
 * when times remain does it call the draw endpoint and pass the result to the caller's callback.
 * Prizes stored with setPrizes can have their first entry shown in a reward dialog, and helpers
 * filter or test lists for real rewards.
 */
package app.base.probability.lottery;

import android.app.Activity;
import android.view.View;

import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.dialog.BaseDialog.DialogCallback;
import cn.lanlelin.probability.model.ProbabilityConfigDto;
import cn.lanlelin.probability.model.ProbabilityDrawCountDto;
import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import lib.app.main.core.FeatureConfig;

import app.ad.core.AdVideoHelper;
import app.ad.core.RewardDialogs;
import app.base.probability.config.ProbabilityConfigHolder;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.ToastUtils;
import util.CollectionUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 抽奖流程控制：抽奖次数检查、看视频增加次数及抽奖接口调用
 */
public class LotteryManager {

    public static LotteryManager instance;

    public List<ProbabilityPrizeInfo> prizes;

    public static LotteryManager getInstance() {
        if (instance == null) {
            synchronized (LotteryManager.class) {
                if (instance == null) {
                    instance = new LotteryManager();
                }
            }
        }
        return instance;
    }


    /**
     * Tip dialog with no cancel text; confirm opens MainActivity at position 3 when the cheer tab
     * is enabled, otherwise 2, e.g. cheer tab off gives position 2.
     */
    public static void showCooldownDialog(final Activity activity) {
        final TipDialog dialog = new TipDialog(activity, "tp017");
        dialog.setContentText(AppContext.getString(R.string.dialog_probability_cd));
        dialog.setCancelText(null);
        dialog.setConfirmText(AppContext.getString(R.string.dialog_operation_do_task));
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                MainActivity.startAtPosition(activity, FeatureConfig.getInstance().isCheerTabEnabled(activity) ? 3 : 2);
            }
        });
        dialog.show();
    }

    /**
     * Removes in place through the iterator, which avoids the ConcurrentModificationException a
     * for-each removal would throw; the list must support removal and must not be null.
     */
    public void removeNoRewardPrizes(List<ProbabilityPrizeInfo> result) {
        Iterator<ProbabilityPrizeInfo> iterator = result.iterator();
        while (iterator.hasNext()) {
            ProbabilityPrizeInfo prize = iterator.next();
            if (prize.isNoReward()) {
                iterator.remove();
            }
        }
    }

    /**
     * Null or empty gives false; otherwise true at the first prize not flagged no-reward, e.g.
     * [no-reward, reward] gives true and [no-reward] gives false.
     */
    public boolean hasReward(List<ProbabilityPrizeInfo> result) {
        if (CollectionUtils.isEmpty(result)) {
            return false;
        }
        for (ProbabilityPrizeInfo prize : result) {
            if (!prize.isNoReward()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the sp002 video ad; only on success is the draw count fetched, toasted and the config
     * refetched. Errors from either step are ignored, so the user sees nothing on failure.
     */
    public final void claimDrawBonus(final Activity activity) {
        AdVideoHelper.playVideoWithPermission(activity, "sp002", new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                ProbabilityApi.fetchDrawCount(activity, new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        // The cast matches the TypeToken that fetchDrawCount registers.
                        AppResponseDto<ProbabilityDrawCountDto> data = (AppResponseDto<ProbabilityDrawCountDto>) response;
                        ToastUtils.show(AppContext.formatString(R.string.probability_lottery_times_increase_tip, data.data.getDrawCount()));
                        refreshDrawCount();
                    }

                    @Override
                    public void onErrorResponse(ResponseBean responseBean) {

                    }
                });
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }

    /**
     * The draw-times check uses the cached config, not the server. Both early exits call
     * onErrorResponse with null, so callers must accept a null ResponseBean.
     */
    public void draw(final Activity activity, final ResponseCallback callback) {
        final ProbabilityConfigDto configDto = ProbabilityConfigHolder.getInstance().getConfig();
        if (configDto == null) {
            ToastUtils.show(AppContext.getString(R.string.probability_config_not_exist));
            if (callback != null) {
                callback.onErrorResponse(null);
            }
            return;
        }

        if (!configDto.hasLotteryDrawTimes()) {
            final TipDialog adDialog = new TipDialog(activity, "tp016");
            adDialog.setContentText(AppContext.getString(R.string.probability_draw_times_not_enough));
            adDialog.setConfirmText("确定");
            adDialog.setCancelText("取消");
            adDialog.setAdVisibility(View.VISIBLE);
            adDialog.setCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    // Runs only if the user confirms; by then the caller's callback has already
                    // received its error.
                    checkWatchVideoLimit(activity);
                }
            });
            adDialog.show();
            if (callback != null) {
                callback.onErrorResponse(null);
            }
            return;
        }

        // false selects drawType 1 in requestDraw.
        ProbabilityApi.requestDraw(activity, false, new ResponseCallback() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {
                if (callback != null) {
                    callback.onErrorResponse(responseBean);
                }
            }

            @Override
            public void onSuccessResponse(Object response) {
                if (callback != null) {
                    callback.onSuccessResponse(response);
                }
            }
        });
    }

    /**
     * Reads the config again; a watch-video limit shows the cooldown dialog instead of playing a
     * video.
     */
    public void checkWatchVideoLimit(Activity activity) {
        ProbabilityConfigDto configDto = ProbabilityConfigHolder.getInstance().getConfig();
        if (configDto == null) {
            ToastUtils.show(AppContext.getString(R.string.probability_config_not_exist));
            return;
        }

        if (configDto.isWatchVideoLimit()) {
            showCooldownDialog(activity);
        } else {
            claimDrawBonus(activity);
        }
    }

    /**
     * No callback: the fresh config only reaches ProbabilityConfigHolder, through fetchConfig's
     * success handler.
     */
    public void refreshDrawCount() {
        ProbabilityApi.fetchConfig(AppContext.getContext());
    }

    public void setPrizes(List<ProbabilityPrizeInfo> prizes) {
        this.prizes = prizes;
    }

    /**
     * Shows only the first stored prize, under tp015; a null or empty list shows nothing.
     */
    public void showFirstPrizeAd(Activity activity, final DialogCallback dialogCallback) {
        if (CollectionUtils.isEmpty(prizes)) {
            return;
        }

        RewardDialogs.showProbabilityPrizeDialog(activity, prizes.get(0), "tp015", dialogCallback);
    }
}
