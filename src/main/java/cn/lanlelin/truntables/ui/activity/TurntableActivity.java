/*
 * Runs the prize wheel screen. It loads the wheel config (remaining draws, lattices, rule text),
 * spins on a start click, asks the server for a prize and stops on the lattice that matches it.
 * The result dialog opens only when the stop animation ends. With no draws left it offers a video
 * that earns one more draw, or tasks once the daily limit is reached. configInfo, drawTimes,
 * prizeInfo and selectedIndex are shared across these async callbacks. The draw count is never
 * decremented here; it is reloaded from the server after each result and each earned draw.
 */
package cn.lanlelin.truntables.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.truntables.ui.widget.TurntablePanelView;
import cn.lanlelin.turntables.data.DrawCountDto;
import cn.lanlelin.turntables.data.TurntableConfigInfoDto;
import cn.lanlelin.turntables.data.TurntableLatticeInfoDto;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.databinding.ActivityTurntableBinding;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import lib.app.main.core.FeatureConfig;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.base.framework.core.callback.ResponseCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.ui.view.StatusBarUtil;
import app.turntable.TurntableBusiness;
import app.dialog.BaseDialog;
import app.dialog.TipDialog;
import app.ad.core.AdVideoHelper;
import app.ad.core.AppDataManager;
import app.ad.core.RewardDialogs;

import java.util.List;

public class TurntableActivity extends BaseActivity {

    public ActivityTurntableBinding binding;
    public ProbabilityPrizeInfo prizeInfo;
    public TurntableConfigInfoDto configInfo;
    /**
     * Set only from the config's accountRemainDrawNum, so until the first config reply arrives it
     * is 0.
     */
    public int drawTimes;
    /**
     * The lattice the wheel stops on; it keeps its last value when a reply brings no prize or
     * fails.
     */
    public int selectedIndex;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TurntableActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTurntableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners are attached before the config request starts; both steps use the binding
        // inflated above.
        initView();
        initData();
    }

    public void initView() {
        StatusBarUtil.setTranslucentStatus(activity);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.turntablePanel.setCallback(new TurntablePanelView.DrawCallback() {
            @Override
            public void onStartClick() {
                startDraw();
            }
        });

        binding.turntablePanel.setDrawAnimationCallback(new TurntablePanelView.DrawAnimationCallback() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.log("onAnimationStart()");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.log("onAnimationEnd()");
                // The result waits for the spin to end, so the prize is not revealed while the
                // wheel is turning.
                showResultDialog();
            }
        });
        binding.tvDes.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void initData() {
        loadConfig();
    }

    public final void startDraw() {
        // Taps during a spin are ignored, so two draws cannot overlap.
        if (binding.turntablePanel.isRotating()) {
            return;
        }

        // Before the config loads, drawTimes is still 0, so this offers a video instead of
        // drawing.
        if (drawTimes < 1) {
            showWatchVideoDialog();
            return;
        }
        // The wheel starts spinning before the request is sent; the reply only decides where it
        // stops.
        binding.turntablePanel.startRotate(360, true);

        TurntableBusiness.drawPrize(appContext, new ResponseCallback<AppResponseDto<List<ProbabilityPrizeInfo>>>() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {
                // The wheel is already spinning: stop it, with no prize to show.
                prizeInfo = null;
                binding.turntablePanel.stopAt(selectedIndex);
            }

            @Override
            public void onSuccessResponse(AppResponseDto<List<ProbabilityPrizeInfo>> appResponseDto) {
                // Cleared first, so a reply without a prize shows no dialog rather than the last one.
                prizeInfo = null;
                if (appResponseDto != null) {
                    // Only the first prize is used. If data is null or empty, selectedIndex keeps
                    // its previous value.
                    if (appResponseDto.data != null && !appResponseDto.data.isEmpty()) {
                        prizeInfo = appResponseDto.data.get(0);
                        // Example: a prize that matches the tenth lattice gives index 9, and 9 % 8
                        // = 1; shorter lists give the index unchanged.
                        selectedIndex = findPrizeIndex(prizeInfo) % 8;
                    }
                }
                binding.turntablePanel.stopAt(selectedIndex);
                // Sent after every successful reply, even one that carried no prize.
                AppDataManager.notifyAccountChanged();
                AppDataManager.notifyTurntableDrawn();
            }
        });
    }

    /**
     * Walks the lattices in order and matches on id, writing the match into selectedIndex as a
     * side effect. Example: lattice ids [5, 7, 9] and prize id 9 give 2. With no match, the
     * previous selectedIndex is returned; with no config or an empty list, the result is 0.
     */
    public final int findPrizeIndex(ProbabilityPrizeInfo prize) {
        if (configInfo != null && configInfo.latticeInfoDtos != null
                && !configInfo.latticeInfoDtos.isEmpty()) {
            int index = 0;
            for (TurntableLatticeInfoDto latticeInfo : configInfo.latticeInfoDtos) {
                if (latticeInfo.id == prize.getId()) {
                    selectedIndex = index;
                    break;
                } else {
                    index++;
                }
            }
            return selectedIndex;
        }
        return 0;
    }

    public final void updateTimesText() {
        String times = getString(R.string.turntable_times, String.valueOf(drawTimes));
        SpannableString spannableString = new SpannableString(times);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FDDE60"));
        // Colours the digits of the count and assumes the formatted string places them at offset
        // 4. For example, drawTimes 12 covers characters 4 and 5. A format that puts the count
        // elsewhere would colour the wrong text.
        spannableString.setSpan(colorSpan, 4, 4 + String.valueOf(drawTimes).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvCount.setText(spannableString);
    }

    public final void loadConfig() {
        TurntableBusiness.getTurntableConfig(appContext, new ResponseCallback<AppResponseDto<TurntableConfigInfoDto>>() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }

            @Override
            public void onSuccessResponse(AppResponseDto<TurntableConfigInfoDto> appResponseDto) {
                // A reply without data leaves the screen and configInfo unchanged.
                if (appResponseDto != null && appResponseDto.data != null) {
                    configInfo = appResponseDto.data;
                    drawTimes = configInfo.accountRemainDrawNum;
                    updateTimesText();
                    binding.turntablePanel.setLatticeList(configInfo.latticeInfoDtos);
                    binding.tvDes.setText(configInfo.rule);
                }
            }
        });
    }

    /**
     * 结果弹窗
     */
    public final void showResultDialog() {
        // After a failed or empty draw, no dialog is shown and the config is not reloaded.
        if (prizeInfo == null) {
            return;
        }

        // Refreshes the remaining draws from the server; this runs alongside the dialog below and
        // does not wait for it.
        loadConfig();

        if (prizeInfo.isNoReward()) {
            TipDialog dialog = new TipDialog(activity, "tp018");
            dialog.setContentText("很遗憾，您未中奖");
            dialog.setConfirmText("知道了");
            dialog.setCancelText(null);
            dialog.show();
        } else {
            RewardDialogs.showProbabilityPrizeDialog(activity, prizeInfo, "tp018", new BaseDialog.DialogCallback() {
                @Override
                public void onDismissed(DialogInterface dialog) {
                    AppDataManager.notifyRewardDialogClosed();
                }
            });

            // Reported as soon as the dialog is shown, not when it is dismissed.
            AppDataManager.notifyRewardReceived(prizeInfo.getRewardType());
        }
    }

    @Override
    public void onDestroy() {
        // Releases the panel before the activity is torn down.
        binding.turntablePanel.release();
        super.onDestroy();
    }

    /**
     * 剩余抽奖次数为0时弹窗，可通过观看视频获取次数
     */
    public final void showWatchVideoDialog() {

        TipDialog dialog = new TipDialog(activity, "tp019");
        dialog.setContentText("今日剩余次数：0\n(观看视频可获得一次抽奖机会)");
        dialog.setConfirmText("获取次数");
        dialog.setAdVisibility(View.VISIBLE);
        dialog.setCancelText("知道了");
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Confirming does not play a video directly; checkDrawAllowed first checks the
                // daily limit.
                checkDrawAllowed();
            }

            @Override
            public void onDismissed(DialogInterface dialog) {
                super.onDismissed(dialog);

            }
        });
        dialog.show();

    }

    /**
     * 是否满足抽奖次数
     * 看视频
     */
    public final void checkDrawAllowed() {
        // If the config has not loaded yet, the confirm tap does nothing.
        if (configInfo == null) {
            return;
        }

        if (configInfo.isLimited()) {
            showNoTimesDialog();
            return;
        }
        // A daily limit shows the no-times dialog instead of a video.
        AdVideoHelper.playVideoWithPermission(activity, "sp005", new ResponseCallback<String>() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }

            @Override
            public void onSuccessResponse(String result) {
                // Only a finished video asks for an extra draw; a failed video changes nothing.
                addDrawCount();
            }
        });

    }

    public final void addDrawCount() {
        TurntableBusiness.getDrawCount(appContext, new ResponseCallback<AppResponseDto<DrawCountDto>>() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }

            @Override
            public void onSuccessResponse(AppResponseDto<DrawCountDto> drawCountDtoAppResponseDto) {
                // Reloads the config to pick up the new count. The toast shows the amount the
                // server granted, not a fixed +1.
                loadConfig();
                if (drawCountDtoAppResponseDto != null && drawCountDtoAppResponseDto.data != null) {
                    ToastUtils.show("恭喜，次数+" + drawCountDtoAppResponseDto.data.drawCount);
                }
            }
        });
    }

    /**
     * 今日已达获取次数上限，弹窗
     */
    public final void showNoTimesDialog() {
        TipDialog dialog = new TipDialog(activity, "tp020");
        dialog.setContentText("今天已经获取足够多的次数了\n看看其他活动和任务吧");
        dialog.setConfirmText("去做任务");
        dialog.setCancelText("知道了");
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Uses the application context rather than this activity. The task tab is the last
                // one: the fourth with the cheer tab, otherwise the third.
                MainActivity.startAtPosition(appContext, FeatureConfig.getInstance().isCheerTabEnabled(appContext) ? 3 : 2);
            }
        });
        dialog.show();
    }
}
