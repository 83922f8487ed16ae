/*
 * Drives a doll-machine lottery screen. initData loads prize previews and marquee entries through
 * AccountApi and shows the draw count held in ProbabilityConfigHolder. While the fragment is
 * resumed, a handler runnable scrolls the marquee one pixel every 10 ms. Pressing start sets
 * animating and asks LotteryManager to draw; a rewarded result plays an SVGA asset chosen by the
 * first prize's reward type. The SVGA finish callback clears animating, restores the machine image
 * and shows the prize dialog. Every click routed through onClick is ignored while animating is
 * true, and a ProbabilityConfigChangeEvent refreshes the draw-count text.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.probability.activity.DollPrizePreviewActivity;
import cn.lanlelin.probability.adapter.DollMarqueeAdapter;
import cn.lanlelin.probability.adapter.DollPrizePreviewAdapter;
import cn.lanlelin.probability.event.ProbabilityConfigChangeEvent;
import cn.lanlelin.probability.model.ProbabilityConfigDto;
import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.databinding.FragmentActivityBinding;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseEventFragment;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import app.account.AccountApi;
import app.ad.core.AppDataManager;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;

import app.base.probability.lottery.LotteryManager;
import app.base.probability.config.ProbabilityConfigHolder;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.common.util.TitleBarHelper;

import java.util.List;

public class ActivityFragment extends BaseEventFragment {
    public FragmentActivityBinding binding;

    public DollMarqueeAdapter marqueeAdapter;
    public DollPrizePreviewAdapter prizePreviewAdapter;

    // Blocks clicks while a draw animation is running.
    public boolean animating;

    public ActivityFragment() {
        animating = false;
    }

    /**
     * The two network loads fill their adapters later, when their replies arrive. The draw count
     * is read at once from the cached config.
     */
    @Override
    public void initData() {
        loadPrizePreviews();
        loadMarqueeData();
        refreshDrawCount();
    }

    /**
     * Both initViews and the marquee reply go through here, so whichever runs first creates the
     * adapter, and the RecyclerView and the loaded data share one instance.
     */
    public final DollMarqueeAdapter obtainMarqueeAdapter() {
        if (marqueeAdapter == null) {
            marqueeAdapter = new DollMarqueeAdapter();
        }
        return marqueeAdapter;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Returning here also skips the default branch, so no click of any kind reaches
        // super.onClick during a draw animation.
        if (animating) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_start:
                startLottery();
                break;
            case R.id.iv_collect:
                CollectCardsActivity.launch(activity);
                break;
            case R.id.iv_direction_left:
                moveIndicator(-1);
                break;
            case R.id.iv_direction_right:
                moveIndicator(1);
                break;
            case R.id.iv_prize_more:
                DollPrizePreviewActivity.launch(activity);
                break;
            // Shows a tip about watching a video for more draws with the ad area visible. Only on
            // confirm does LotteryManager check the video-watch limit for this activity.
            case R.id.iv_receive_coin: {
                TipDialog adDialog = new TipDialog(activity, null);
                adDialog.setContentText("观看视频可获得更多次数哦");
                adDialog.setAdVisibility(View.VISIBLE);
                adDialog.setCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        LotteryManager.getInstance().checkWatchVideoLimit(activity);
                    }
                });
                adDialog.show();
                break;
            }
            case R.id.iv_turntable:
                TurntableActivity.start(activity);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater comes from getLayoutInflater because the parameter may be null. initViews
        // must run after binding is assigned, since it reads binding throughout.
        binding = FragmentActivityBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // onPause already removes the runnable; repeating it here keeps a pending post from
        // touching binding after destruction.
        AppContext.getHandler().removeCallbacks(scrollRunnable);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ProbabilityConfigChangeEvent) {
            refreshDrawCount();
        }
    }

    @Override
    public void onPause() {
        // Stops the self-reposting marquee loop while the screen is not in front; removeCallbacks
        // drops the one pending post of this runnable.
        AppContext.getHandler().removeCallbacks(scrollRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so each resume starts a single scroll chain 10 ms
        // later.
        AppContext.getHandler().postDelayed(scrollRunnable, 10L);
    }

    public final DollPrizePreviewAdapter obtainPrizePreviewAdapter() {
        if (prizePreviewAdapter == null) {
            prizePreviewAdapter = new DollPrizePreviewAdapter();
        }
        return prizePreviewAdapter;
    }

    public final void refreshDrawCount() {
        ProbabilityConfigDto config = ProbabilityConfigHolder.getInstance().getConfig();
        // A missing config shows "0" rather than leaving stale text.
        binding.tvDrawCount.setText(config == null ? "0" : String.valueOf(config.getDrawCount()));
    }

    public final void loadMarqueeData() {
        AccountApi.fetchDollMarquee(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                // A null reply, like an error, leaves the current marquee list unchanged.
                if (response == null) {
                    return;
                }
                List data = (List) ((AppResponseDto) response).data;
                obtainMarqueeAdapter().getDataHolder().setDataList(data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {

            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        TitleBarHelper.adaptStatusBar(binding.layoutTitle);
        // The marquee scrolls by itself and ignores touches.
        binding.rvMarquee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        binding.rvMarquee.setAdapter(obtainMarqueeAdapter());
        // Only onFinished acts; stepping and pausing need no handling here.
        binding.ivDollCatch.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // animating is cleared first so the screen accepts clicks again. The catch
                // animation is swapped back for the static machine, and only then is the prize
                // dialog requested. Once it is shown, the draw count, user info and user assets
                // are refreshed.
                animating = false;
                binding.ivDollCatch.setVisibility(View.GONE);
                binding.ivDollMachine.setVisibility(View.VISIBLE);
                LotteryManager.getInstance().showFirstPrizeAd(activity, new BaseDialog.DialogCallback() {
                    @Override
                    public void onShown(DialogInterface dialog) {
                        LotteryManager.getInstance().refreshDrawCount();
                        AppDataManager.refreshUserInfo();
                        AppDataManager.refreshUserAssets();
                    }
                });
            }
        });
        binding.rvPrize.setAdapter(obtainPrizePreviewAdapter());
        binding.ivPrizeMore.setOnClickListener(this);
        binding.ivTurntable.setOnClickListener(this);
        binding.ivCollect.setOnClickListener(this);
        binding.ivDirectionLeft.setOnClickListener(this);
        binding.ivDirectionRight.setOnClickListener(this);
        binding.ivStart.setOnClickListener(this);
        binding.ivReceiveCoin.setOnClickListener(this);
    }

    /**
     * Moves the indicator by 0.05 of horizontal bias per step, clamped to 0.1..0.9. For example,
     * 0.12 with step -1 gives 0.07 and is clamped to 0.1, and 0.88 with step +1 gives 0.93 and
     * becomes 0.9. Any other step value leaves the bias as it is.
     */
    public final synchronized void moveIndicator(int step) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.layoutIndicator.getLayoutParams();
        switch (step) {
            case -1:
                params.horizontalBias = Math.max(params.horizontalBias -= .05f, 0.1f);
                break;
            case 1:
                params.horizontalBias = Math.min(params.horizontalBias += .05f, 0.9f);
                break;
        }
        // The params object is modified in place; setting it back is what makes the view lay out
        // again with the new bias.
        binding.layoutIndicator.setLayoutParams(params);
    }

    public final void startLottery() {
        // Set before the request goes out so that further taps are ignored during the round trip.
        // Each failure path below, including an SVGA decode error, sets it back to false.
        animating = true;
        LotteryManager.getInstance().draw(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                if (response == null) {
                    animating = false;
                    return;
                }
                List data = (List) ((AppResponseDto) response).data;
                // A draw with nothing to award ends here without any animation.
                if (!LotteryManager.getInstance().hasReward(data)) {
                    animating = false;
                    return;
                }
                // The no-reward entries are removed before storing, so the list kept by
                // LotteryManager and data.get(0) below both refer to rewarded prizes only.
                LotteryManager.getInstance().removeNoRewardPrizes(data);
                LotteryManager.getInstance().setPrizes(data);
                String rewardType = ((ProbabilityPrizeInfo) data.get(0)).getRewardType();
                // "lotteryNum" plays the coin animation; "gold" and every other type play the rice
                // animation.
                switch (rewardType) {
                    case "lotteryNum":
                        playSvga("doll_machine_catch_coin.svga");
                        break;
                    case "gold":
                    default:
                        playSvga("doll_machine_catch_rice.svga");
                        break;
                }
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {
                animating = false;
            }
        });
    }

    public final void loadPrizePreviews() {
        AccountApi.fetchDollMachineList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                if (response == null) {
                    return;
                }
                List data = (List) ((AppResponseDto) response).data;
                obtainPrizePreviewAdapter().getDataHolder().setDataList(data);
            }

            @Override
            public void onErrorResponse(ResponseBean bean) {
            }
        });
    }

    /**
     * Decodes the named asset asynchronously. The machine image is hidden only after the catch
     * animation has started, so a decode failure leaves the machine visible and unlocks clicks.
     */
    public final void playSvga(String assets) {
        SVGAParser parser = new SVGAParser(activity);
        parser.decodeFromAssets(assets, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                binding.ivDollCatch.setImageDrawable(new SVGADrawable(videoItem));
                binding.ivDollCatch.setVisibility(View.VISIBLE);
                binding.ivDollCatch.startAnimation();
                binding.ivDollMachine.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                animating = false;
            }
        });
    }

    /**
     * Each run scrolls the marquee 1 px and reposts itself 10 ms later, aiming at about 100 px per
     * second until onPause or onDestroy removes it.
     */
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            binding.rvMarquee.scrollBy(1, 0);
            AppContext.getHandler().postDelayed(scrollRunnable, 10);
        }
    };
}
