/*
 * Runs a card-collecting screen where users mine for card pieces, do tasks, charge a universal
 * card and combine full sets. DebrisApi supplies the participation record, and
 * refreshActivityState uses it to choose between the activity list (selectView) and the detail
 * view (detailView). Many server actions reload that record on success, so their results reach the
 * screen through loadActivityInfo and then refreshActivityState. Sharing is tracked by two pending
 * flags that are set before a share dialog opens and cleared by the WeChat or state callbacks.
 * onCreate loads data and registers both listeners; onDestroy unregisters them and stops the
 * countdown.
 */
package cn.lanlelin.collect.cards.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.events.EventHub;
import app.ad.core.AdVideoHelper;
import app.ad.core.AppDataManager;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.ad.core.RewardDialogs;
import app.account.InviteShareHelper;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.collect.api.DebrisApi;
import app.collect.banner.SynthesisBannerAdapter;
import app.collect.dialog.ConfirmDialog;
import app.collect.dialog.GifBoxDialog;
import app.collect.dialog.RankDialog;
import app.collect.dialog.ReceiveDebrisDialog;
import app.collect.dialog.SelectCardDialog;
import app.collect.dialog.SuccessDialog;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.util.Logger;
import app.util.ToastUtils;
import app.ui.view.StatusBarUtil;

import cn.lanlelin.collect.cards.model.ChargingDto;
import cn.lanlelin.collect.cards.model.DebrisCollectionDto;
import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;
import cn.lanlelin.collect.cards.model.RewardDebrisWindowVo;
import cn.lanlelin.collect.cards.model.SynthesisUserDto;
import cn.lanlelin.collect.cards.model.event.CommitDataSuccessEvent;
import cn.lanlelin.collect.cards.model.event.UnSubmitDataEvent;
import cn.lanlelin.collect.cards.ui.widget.Collect9CardView;
import cn.lanlelin.collect.cards.ui.widget.CollectCardTaskView;
import cn.lanlelin.collect.cards.ui.widget.SelectActivityView;
import cn.lanlelin.collect.cards.ui.widget.UniversalCardView;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.SignInEvent;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.ui.activity.CommitDataActivity;
import cn.ixsatro.idolcommune.ui.activity.base.BaseEventActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;
import cn.brivirix.verticalbannerview.VerticalBannerView;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人集卡_挖矿换卡
 */
public class CollectCardsActivity extends BaseEventActivity
        implements EventHub.WxRespListener, EventHub.StateListener {

    /**
     * Measured by recordCardContainerY so the progress tab can scroll the page to it.
     */
    private View cardContainer;
    private View rootView;
    private TitleNavigationbar titleBar;
    private View detailView;
    private SelectActivityView selectView;
    private ScrollView scrollView;

    private VerticalBannerView verticalBanner;
    private TextView tvCountTime;
    private Collect9CardView collectCardView;
    private TextView tvGoodsName;
    private CollectCardTaskView taskView;
    private UniversalCardView universalCardView;
    private TextView tvSubmit;
    /**
     * Only one timer runs at a time: startCountDown cancels the previous one, and onDestroy
     * cancels the last.
     */
    private CountDownTimer countDownTimer;
    private SynthesisBannerAdapter bannerAdapter;
    private ImageView dollImage;
    /**
     * Kept so that a new commit-data dialog replaces any open one, and so a CommitDataSuccessEvent
     * can dismiss it.
     */
    private SuccessDialog synthesisDialog;
    /**
     * Stays null until loadSynthesisUsers succeeds; the same list feeds the banner and the rank
     * dialog.
     */
    private List<SynthesisUserDto> synthesisUsers;
    private TextView tvProcess;
    private TextView tvRank;
    private TextView tvShare;
    private TextView tvRule;
    /**
     * Screen Y of the card container, in pixels. It stays 0 until the first posted measurement
     * runs, and is measured again after each successful info load.
     */
    private int cardContainerY;
    /**
     * Set in shareActivity and consumed once by onWxResp or onStateChanged, which then report
     * share task 1 as finished.
     */
    private boolean shareActivityPending;
    /**
     * Set in shareInvite and consumed once by the share callbacks, which reload participation info
     * instead of finishing a task.
     */
    private boolean inviteSharePending;

    /**
     * Latest participation record from the server. It is null before the first load and after a
     * successful quit, so most methods return early when it is null.
     */
    private ParticipationActivityInfoVo activityInfo;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CollectCardsActivity.class));
    }

    /**
     * Checks the record's states in a fixed order: not joined, then failed, then success, and only
     * otherwise renders the detail view. A joined, running activity is the only case that reaches
     * the rendering code below.
     */
    private void refreshActivityState() {
        if (activityInfo == null) {
            return;
        }

        if (!activityInfo.hasJoined()) {
            // 没有参加过活动 呈现活动列表展示界面
            loadActivityList();
            return;
        }

        // Computed before the state branches, but used only when the detail view is rendered. Any
        // positive server-side remainder counts, even 1 ms.
        boolean hasTimeLeft = LaunchHelper.computeServerTimeLeft(activityInfo.getEndTime()) > 0;
        if (activityInfo.isFailed()) {
            // 活动过期 选择新的福利活动
            if (activityInfo.needShowDialog()) {
                // The detail view stays visible behind the fail dialog, and the list is loaded
                // only when the user confirms the dialog.
                showFailDialog();
                selectView.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
            } else {
                loadActivityList();
            }
            return;
        }
        if (activityInfo.isSuccess()) {
            loadActivityList();
            return;
        }

        selectView.setVisibility(View.GONE);
        detailView.setVisibility(View.VISIBLE);

        // 弹出提交资料
        if (activityInfo.needSubmitData()) {
            // Shown on every refresh while the server still asks for submitted data, so each
            // reload can reopen this dialog.
            showCommitDialog();
        }

        String title = activityInfo.getActivityInfoVo().getTitle();
        titleBar.setTitleText(AppContext.formatString(R.string.title_collect_card, title));
        int color;
        // A colour string that Color.parseColor cannot parse throws; the catch falls back to the
        // library's colorPrimaryDark, so the bars still get a colour.
        try {
            color = Color.parseColor(activityInfo.getActivityInfoVo().getColor());
        } catch (Exception e) {
            e.printStackTrace();
            color = AppContext.getColor(com.zhang.library.view.R.color.colorPrimaryDark);
        }
        titleBar.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
        StatusBarUtil.setStatusBarColor(activity, color);

        // For example, a cardGroupNum of 3 gives "集满3套卡可兑换" followed by the title.
        tvGoodsName.setText(String.format("集满%s套卡可兑换%s",
                activityInfo.getActivityInfoVo().getCardGroupNum(), title));
        // When no time is left, no timer is started and tvCountTime keeps whatever it showed
        // before.
        if (hasTimeLeft) {
            // 剩余时间大于0时启动倒计时
            startCountDown();
        }
        // The card view receives its data before the button is updated, and getPatchIcon on this
        // view is used later by the reward dialogs.
        collectCardView.setDatas(activityInfo);
        updateSynthesisButton();
        taskView.setData(activityInfo);
        universalCardView.setChargeInfo(activityInfo.getUniversalCardRate(), activityInfo.getUniversalCardExchangeStatus());
    }

    /**
     * 更新合成按钮的文字和状态
     */
    private void updateSynthesisButton() {
        // With no piece list the button is left as it was, keeping both its earlier text and its
        // enabled state.
        if (activityInfo == null || activityInfo.getDebridDetailVoList() == null || activityInfo.getDebridDetailVoList().isEmpty()) {
            return;
        }

        int cardGroupNum = activityInfo.getActivityInfoVo().getCardGroupNum();
        List<ParticipationActivityInfoVo.DebridDetailVo> list = activityInfo.getDebridDetailVoList();
        boolean enable = true;
        // Only normal pieces are counted. The button is enabled only if every normal piece has at
        // least cardGroupNum copies. With cardGroupNum 3 and counts 3, 4, 2, the loop stops at 2
        // and the button is disabled.
        for (ParticipationActivityInfoVo.DebridDetailVo it : list) {
            if (!it.isNormalDebris()) {
                continue;
            }
            if (it.getNum() < cardGroupNum) {
                enable = false;
                break;
            }
        }

        tvSubmit.setText("合成" + activityInfo.getActivityInfoVo().getTitle());
        tvSubmit.setEnabled(enable);
    }

    /**
     * 获取广播BannerAdapter
     */
    private SynthesisBannerAdapter getBannerAdapter() {
        // initView already creates and sets an adapter, so this normally returns that instance and
        // creates a new one only if the field is still null.
        if (bannerAdapter == null) {
            bannerAdapter = new SynthesisBannerAdapter(new ArrayList<>());
        }
        return bannerAdapter;
    }

    /**
     * Must run after initView has found selectView, taskView and universalCardView, because each
     * callback is set directly on those fields.
     */
    private void bindCallbacks() {
        // 选择活动回调
        selectView.setCallback(debrisCollectionDto -> synthesizeDebris(debrisCollectionDto));

        // 任务列表回调
        taskView.setDelegate(new CollectCardTaskView.Delegate() {
            @Override
            public void onShareClick() {
                shareActivity();
            }

            @Override
            public void onWatchVideoClick() {
                // Task 2 is reported only when the video callback succeeds; errors are ignored, so
                // the task stays open.
                AdVideoHelper.showRewardTip(activity, "sp007", "任务需要观看视频哦", new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object result) {
                        finishTask(2);
                    }

                    @Override
                    public void onErrorResponse(ResponseBean result) {

                    }
                });
            }

            @Override
            public void onDrawReward(int index) {
                drawReward(index);
            }

            @Override
            public void onExchangeClick() {
                // Type 2 marks an exchange from the task list and type 1 an exchange from the
                // universal card. Both values reach exchangeCard through showSelectDialog.
                showSelectDialog(2);
            }

            @Override
            public void onInviteClick() {
                shareInvite();
            }
        });

        // 集韵充电回调
        universalCardView.setCallback(new UniversalCardView.Callback() {
            @Override
            public void onExchangeClick() {
                showSelectDialog(1);
            }

            @Override
            public void onChargeClick() {
                if (activityInfo == null) {
                    return;
                }

                // Charging happens only after the rewarded video succeeds.
                AdVideoHelper.showRewardTip(activity, "sp008", "充电需要观看视频哦", new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object result) {
                        chargeUniversalCard();
                    }

                    @Override
                    public void onErrorResponse(ResponseBean result) {

                    }
                });
            }
        });
    }

    /**
     * Posted to the scroll view's queue so the position is read after layout; reading it right
     * away could give 0 before the views are measured.
     */
    private void recordCardContainerY() {
        scrollView.post(() -> {
            int[] location = new int[2];
            cardContainer.getLocationOnScreen(location);
            cardContainerY = location[1];
        });
    }

    /**
     * The two requests are independent, and their callbacks may arrive in either order.
     */
    public void loadData() {
        loadSynthesisUsers();
        loadActivityInfo();
    }

    /**
     * 挖矿动画 每天挖矿的碎片是有上限的
     */
    private void playMiningAnimation() {
        if (activityInfo == null) {
            return;
        }

        // Daily cap check. For example, 5 minings done against a limit of 5 shows the tip and
        // skips the animation.
        if (activityInfo.getHasMiningTimes() >= activityInfo.getActivityInfoVo().getMiningLimitNum()) {
            showTipDialog("今日奖励达到上限，请明日再来，注意休息哦");
            return;
        }

        // Animates scaleY. It runs 900 ms, repeats once (two passes), and starts
        // after 100 ms, so the reward dialog appears about 1.9 s after the tap.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(dollImage, "scaleY",
                1, 0.9f, 1.1f, 1, 1.05f, 1);
        scaleAnimator.setDuration(900);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.setRepeatCount(1);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimator.setStartDelay(100);
        // The tap target is disabled for as long as the animation runs, so repeated taps cannot
        // stack animations or reward dialogs. It is enabled again when the animation ends.
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showRewardAdDialog();
                findViewById(R.id.iv_chuo).setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                int height = StatusBarUtil.getViewHeight(dollImage);
                // Putting the pivot at 90% of the height makes the doll squash and stretch from
                // near its bottom rather than from its centre.
                dollImage.setPivotY(0.9f * height);
                findViewById(R.id.iv_chuo).setEnabled(false);
            }
        });
        scaleAnimator.start();
    }

    /**
     * 分享邀请码
     */
    private void shareInvite() {
        BusinessGlobalInfoDto globalInfo = GlobalDataStore.getInstance().getBusinessGlobalInfo();
        // Without global info, an invite page address or a share image, the method returns
        // silently and sets no pending flag.
        if (globalInfo == null
                || TextUtils.isEmpty(globalInfo.getH5UrlByKey("invite_user"))
                || TextUtils.isEmpty(globalInfo.getInviteFriendSettingVo().getShareImg())) {
            return;
        }
        String base = globalInfo.getH5UrlByKey("invite_user");
        // For example, base "B", invite code "X" and join id "Y" give
        // "B?inviteCode=X&joinCollectionId=Y".
        String url = String.format("%s?inviteCode=%s&joinCollectionId=%s",
                base, GlobalDataStore.getInstance().getExclusiveInviteCode(), activityInfo.getDebriJoinId());
        String imageUrl = globalInfo.getInviteFriendSettingVo().getShareImg();

        // Set before the dialog opens so that the share callback, which can arrive later, knows an
        // invite share is in progress.
        inviteSharePending = true;
        InviteShareHelper.showShareDialog(activity, imageUrl, url);
    }

    /**
     * 分享挖矿碎片
     */
    private void shareActivity() {
        if (activityInfo == null) {
            return;
        }

        String shareImageUrl = activityInfo.getActivityInfoVo().getShareImgUrl();
        shareActivityPending = true;
        // Shares only the activity image, with an empty link.
        InviteShareHelper.showShareDialog(activity, shareImageUrl, "");
    }

    /**
     * 加载达人集卡活动信息
     */
    private void loadActivityInfo() {
        // Errors are ignored, so the screen keeps its last rendered state.
        DebrisApi.queryParticipationInfo(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }
                activityInfo = (ParticipationActivityInfoVo) ((AppResponseDto) result).data;
                refreshActivityState();
                // Measured again after each render, because the layout above the card container
                // can change its height.
                recordCardContainerY();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * 加载达人集卡列表
     */
    private void loadActivityList() {
        // Shows the list and hides the detail view only when the list is non-empty. An empty list
        // shows a toast and leaves the current view as it is.
        DebrisApi.queryActivityList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }
                List list = (List) ((AppResponseDto) result).data;

                if (list == null || list.isEmpty()) {
                    ToastUtils.show(AppContext.getString(R.string.text_activity_list_empty));
                    return;
                }

                selectView.setActivityList(list);
                selectView.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * 集韵充电
     */
    private void chargeUniversalCard() {
        if (activityInfo == null) {
            return;
        }

        DebrisApi.chargeUniversalCard(activity, activityInfo.getDebriCollectionId(), activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                loadActivityInfo();
                ChargingDto data = (ChargingDto) ((AppResponseDto) result).data;
                // The percent sign is passed as an argument so the format string needs no escaped
                // "%%". A rate of 60 reads "已有60%电量".
                ToastUtils.show(String.format("恭喜您充电成功，已有%s%s电量", data.getUniversalCardRate(), "%"));
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * 领取奖品
     */
    private void claimReward() {
        // Runs only after the rewarded video in showRewardAdDialog has succeeded.
        if (activityInfo == null) {
            return;
        }

        DebrisApi.receiveMiningReward(activity, activityInfo.getDebriCollectionId(), activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }

                RewardDebrisWindowVo info = (RewardDebrisWindowVo) ((AppResponseDto) result).data;
                showRewardResult(info);
                // Every mining counts towards the daily cap, whatever the reward, so the count
                // the cap is checked against is reloaded here too.
                loadActivityInfo();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * Mirrors onWxResp. Each flag is cleared after it is handled, so a later callback does not
     * report the same share again.
     */
    @Override
    public void onStateChanged() {
        Logger.print("DebrisFragment>>>onQQShareSuccess()");
        if (shareActivityPending) {
            finishTask(1);
            shareActivityPending = false;
        }
        if (inviteSharePending) {
            loadActivityInfo();
            inviteSharePending = false;
        }
    }

    /**
     * 完成任务
     *
     * @param type 任务类型，1 分享活动，2 观看视频
     */
    private void finishTask(int type) {
        if (activityInfo == null) {
            return;
        }

        // Any successful response reloads the record, so the task list shows the finished task.
        DebrisApi.finishTask(activity, type, activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                loadActivityInfo();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    private void resetActivity() {
        if (activityInfo == null) {
            return;
        }

        // On success the record is cleared first. refreshActivityState then returns at once
        // because it is null, and loadActivityList is what actually switches to the list.
        DebrisApi.quitActivity(activity, activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }

                activityInfo = null;
                refreshActivityState();
                loadActivityList();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    @Override
    public void onWxResp(BaseResp resp) {
        Logger.print("DebrisFragment>>>onWeChatShareSuccess()");
        if (shareActivityPending) {
            finishTask(1);
            shareActivityPending = false;
        }
        if (inviteSharePending) {
            loadActivityInfo();
            inviteSharePending = false;
        }
    }

    private void exchangeCard(int targetId, int type) {
        // The target id is sent as a string. The type (1 for the universal card, 2 for the task
        // list) comes from showSelectDialog.
        DebrisApi.exchangeCard(activity, String.valueOf(targetId), activityInfo.getDebriJoinId(), type, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // The dialog uses the title and group size from the record held before the reload,
                // not from the server's reply.
                showSynthesisSuccess(activityInfo.getActivityInfoVo().getTitle(),
                        activityInfo.getActivityInfoVo().getCardGroupNum(), targetId);

                loadActivityInfo();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * 合成卡片
     *
     * @param dto 需要兑换的福利卡
     */
    private void synthesizeDebris(DebrisCollectionDto dto) {
        // Joins the chosen activity with the list item's id, then shows the returned piece with
        // the title and group size from the server.
        DebrisApi.joinActivity(activity, dto.getId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }

                RewardDebrisWindowVo info = (RewardDebrisWindowVo) ((AppResponseDto) result).data;
                showSynthesisSuccess(info.getTitle(), info.getCardGroupNum(), info.rewardId);

                //兑换 挖碎片之后 需要刷新页面
                loadActivityInfo();
                AppDataManager.getInstance();
                AppDataManager.refresh();
            }

            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    private void claimTaskReward() {
        // Calls the synthesize endpoint for the current join. It is reached from the submit button
        // when no data submission is needed.
        DebrisApi.synthesize(activity, activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                loadActivityInfo();
            }
            @Override
            public void onErrorResponse(ResponseBean result) {

            }
        });
    }

    /**
     * 领取任务列表的奖励
     *
     * @param taskId 任务ID
     */
    private void drawReward(int taskId) {
        if (activityInfo == null) {
            return;
        }

        // Unlike claimReward, this reloads nothing itself; showRewardResult reloads the record
        // only for card rewards.
        DebrisApi.drawTaskReward(activity, taskId, activityInfo.getDebriJoinId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }
                RewardDebrisWindowVo info = (RewardDebrisWindowVo) ((AppResponseDto) result).data;
                showRewardResult(info);
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }

    private void loadSynthesisUsers() {
        DebrisApi.querySynthesisUsers(activity, new ResponseCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccessResponse(Object result) {
                if (result == null) {
                    return;
                }

                List<SynthesisUserDto> list = (List<SynthesisUserDto>) ((AppResponseDto) result).data;

                // The list is stored before it reaches the banner, so the rank dialog shows the
                // same users; the banner starts scrolling only after data arrives.
                synthesisUsers = list;
                getBannerAdapter().setData(list);
                verticalBanner.start();
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

            }
        });
    }

    /**
     * 提交收集卡片需要的资料
     */
    private void showCommitDialog() {
        // Dismisses any earlier dialog first, so at most one commit dialog is on screen.
        if (synthesisDialog != null && synthesisDialog.isShowing()) {
            synthesisDialog.dismiss();
        }

        // If the record is null, the dialog opens without an image or text.
        synthesisDialog = new SuccessDialog(activity);
        if (activityInfo != null) {
            synthesisDialog.loadContentImage(activityInfo.getActivityInfoVo().getSmallImgUrl());
            synthesisDialog.setDescText(String.format("成功合成《%s》", activityInfo.getActivityInfoVo().getTitle()));
        }
        synthesisDialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                if (activityInfo == null) {
                    return;
                }

                // Opens the data form for this join and reloads the record at once. The event
                // handler reloads again when submission finishes.
                CommitDataActivity.launch(activity, activityInfo.getDebriJoinId());
                loadActivityInfo();
            }
        });
        synthesisDialog.show();
    }

    /**
     * The status bar starts white in light mode. refreshActivityState later recolours it with the
     * activity colour.
     */
    private void initView() {
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        StatusBarUtil.setLightMode(true, this);
        titleBar = findViewById(R.id.view_title);
        titleBar.setDelegate(new TitleNavigationbar.Delegate() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        dollImage = findViewById(R.id.iv_doll);
        // All clicks route to onClick, which dispatches on the view id.
        findViewById(R.id.iv_chuo).setOnClickListener(this);

        selectView = findViewById(R.id.view_select);
        detailView = findViewById(R.id.view_detail);

        scrollView = findViewById(R.id.view_scroll_view);
        verticalBanner = findViewById(R.id.view_vertical_banner);
        tvCountTime = findViewById(R.id.tv_count_time);

        collectCardView = findViewById(R.id.view_collect_card);
        TextView guideView3 = findViewById(R.id.view_guide_target3);

        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvSubmit = findViewById(R.id.tv_submit);

        taskView = findViewById(R.id.view_task);
        TextView guideView2 = findViewById(R.id.view_guide_target2);

        universalCardView = findViewById(R.id.view_charge);
        TextView guideView4 = findViewById(R.id.view_guide_target4);

        rootView = findViewById(R.id.tt_root_view);
        cardContainer = findViewById(R.id.ll_card);

        bannerAdapter = new SynthesisBannerAdapter(new ArrayList<>());
        verticalBanner.setAdapter(bannerAdapter);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        tvProcess = findViewById(R.id.tv_process);
        tvRank = findViewById(R.id.tv_rank);
        tvShare = findViewById(R.id.tv_share);
        tvRule = findViewById(R.id.tv_rule);

        tvProcess.setOnClickListener(this);
        tvRank.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvRule.setOnClickListener(this);

        // Runs last, after every field it uses has been assigned.
        bindCallbacks();
    }

    private void showResetDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleImage(R.mipmap.jieshubiaoti);
        dialog.setTitle("重新选择福利，进度条清零");
        dialog.setYellowText("不了，继续集卡");

        if (activityInfo != null) {
            dialog.loadContentImage(activityInfo.getActivityInfoVo().getSmallImgUrl());
        }

        // The reset runs from the cancel callback, not from confirm.
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
                resetActivity();
            }
        });
        dialog.show();
    }

    /**
     * 显示领取奖励需要的弹窗 广告弹窗
     */
    private void showRewardAdDialog() {
        // Shows a box dialog after mining. Confirming plays a rewarded video, and only a
        // successful video claims the reward.
        BaseDialog dialog = new GifBoxDialog(activity, "tp028");
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                AdVideoHelper.playVideoWithPermission(activity, "sp006", new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object result) {
                        claimReward();
                    }

                    @Override
                    public void onErrorResponse(ResponseBean result) {

                    }
                });
            }
        });
        dialog.show();
    }

    private void showTipDialog(String tip) {
        TipDialog dialog = new TipDialog(activity, "tp003");
        dialog.setContentText(tip);
        dialog.setConfirmText("确定");
        dialog.setCancelText(null);
        dialog.show();
    }

    /**
     * 活动过去后 更换福利
     */
    private void showFailDialog() {
        // A single-button dialog: confirm loads the activity list, and cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleImage(R.mipmap.jikashibeibt);
        dialog.setTitle("很遗憾！未在时间内完成，下期加油");
        if (activityInfo != null) {
            dialog.loadContentImage(activityInfo.getActivityInfoVo().getSmallImgUrl());
        }
        dialog.showYellowButtonOnly();
        dialog.setYellowText("选择新一轮福利集卡");
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onDataLoaded(Object... res) {
                super.onDataLoaded(res);
                // A "close" value as the first result finishes the whole screen.
                if (res == null) {
                    return;
                }
                if (res[0].equals("close")) {
                    finish();
                }
            }

            @Override
            public void onConfirm() {
                loadActivityList();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    private void showRankDialog() {
        RankDialog dialog = new RankDialog(activity);
        // The list may still be null if the synthesis-user request has not succeeded.
        dialog.setRankData(synthesisUsers);
        dialog.show();
    }

    /**
     * Shared by exchangeCard and synthesizeDebris. It refreshes global app data after the dialog
     * is shown.
     */
    private void showSynthesisSuccess(String title, int needCount, int targetId) {
        ReceiveDebrisDialog dialog = new ReceiveDebrisDialog(activity);
        // The patch icon for this piece and group size comes from the card view.
        Integer patchIcon = collectCardView.getPatchIcon(needCount, targetId);
        dialog.setRewardInfo(title, targetId, needCount, patchIcon);
        dialog.show();

        AppDataManager.refresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_chuo:
                // 挖掘
                playMiningAnimation();
                break;
            case R.id.tv_finish:
                showResetDialog();
                break;
            case R.id.tv_process:
                // Posted so the scroll happens after pending layout. It scrolls by the saved
                // screen Y, which is 0 before the first measurement.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, cardContainerY);
                    }
                });
                break;
            case R.id.tv_rank:
                showRankDialog();
                break;
            case R.id.tv_share:
                shareActivity();
                break;
            case R.id.tv_submit:
                if (activityInfo == null) {
                    return;
                }

                // The same button either opens the data submission dialog or claims the combined
                // set, depending on what the server currently requires.
                if (activityInfo.needSubmitData()) {
                    showCommitDialog();
                } else {
                    claimTaskReward();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示领取奖励的弹窗
     *
     * @param info 领取奖励
     */
    private void showRewardResult(RewardDebrisWindowVo info) {
        // A no-reward result returns right after the tip, skipping the reload and the global
        // notifications below.
        if (info.isNoReward()) {
            TipDialog dialog = new TipDialog(activity, "tp021");
            dialog.setContentText("很遗憾，您未中奖哦，再试试吧");
            dialog.setConfirmText("知道了");
            dialog.setCancelText(null);
            dialog.show();
            return;
        } else {
            // 中奖了
            if ("card".equals(info.getRewardType()) && info.rewardId != null) {
                // 福利卡类型
                Integer patchIcon = collectCardView.getPatchIcon(info.getCardGroupNum(), info.rewardId);
                ReceiveDebrisDialog dialog = new ReceiveDebrisDialog(activity);
                dialog.setRewardInfo(info.getTitle(), info.rewardId, info.getCardGroupNum(), patchIcon);
                dialog.show();
            } else {
                // Non-card rewards, and card rewards without a reward id, use the shared reward
                // dialog.
                RewardDialogs.showDebrisRewardDialog(activity, info, null, "tp021", new BaseDialog.DialogCallback() {
                    @Override
                    public void onDismissed(DialogInterface dialogInterface) {
                        super.onDismissed(dialogInterface);
                    }
                });
            }
        }

        // Only card rewards change piece counts, so only they reload the record; this also covers
        // cards with no reward id.
        if ("card".equals(info.getRewardType())) {
            loadActivityInfo();
        }

        // Every shown reward, of any type, is reported to AppDataManager and triggers a refresh.
        AppDataManager.onRewardReceived(info.getRewardType());
        AppDataManager.refresh();
    }

    private void showSelectDialog(int type) {
        SelectCardDialog dialog = new SelectCardDialog(activity);
        dialog.setActivityInfo(activityInfo);
        // The chosen card arrives through onLoadFailed, with an Integer target id as the first
        // argument, which is then exchanged with the given type.
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onLoadFailed(Object... msg) {
                super.onLoadFailed(msg);

                Integer targetId = (Integer) msg[0];
                exchangeCard(targetId, type);
            }
        });
        dialog.show();
    }

    /**
     * 启动倒计时 定时更新UI界面展示
     */
    private void startCountDown() {
        if (activityInfo == null) {
            return;
        }

        String endTime = activityInfo.getEndTime();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        long timeLeft = LaunchHelper.computeServerTimeLeft(endTime);
        // The timer length comes from the server time left when it starts. Each tick runs once per
        // second.
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recomputes from server time rather than using millisUntilFinished, so
                // the display follows the server clock. For example, 90,500 ms becomes 90 seconds
                // through integer division.
                long leftTime = LaunchHelper.computeServerTimeLeft(endTime);
                if (leftTime < 0) {
                    // If server time has already passed the end, the finish logic runs early and
                    // the timer is cancelled.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
                tvCountTime.setText(LaunchHelper.formatCollectLeftTime(leftTime / 1000));
            }

            @Override
            public void onFinish() {
                // After the final text is shown, the record is reloaded; refreshActivityState then
                // starts a new timer only if time is left.
                long leftTime = LaunchHelper.computeServerTimeLeft(endTime);
                tvCountTime.setText(LaunchHelper.formatCollectLeftTime(leftTime / 1000));
                // 刷新页面上的数据
                loadActivityInfo();
            }
        }.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and views must exist before
        // loadData's callbacks render into them.
        setContentView(R.layout.activity_collect_cards);
        initView();
        loadData();

        // Registered after loading, so share callbacks only act on flags set by later share
        // dialogs.
        EventHub.getInstance().addWxRespListener(this);
        EventHub.getInstance().addStateListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners and cancels the timer, so callbacks and ticks stop touching
        // this screen's views after it is destroyed.
        EventHub.getInstance().removeWxRespListener(this);
        EventHub.getInstance().removeStateListener(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);

        // Sign-in, data committed and data not submitted all reload the record. A committed event
        // also dismisses and drops the commit dialog first.
        if (baseEvent instanceof SignInEvent
                || baseEvent instanceof CommitDataSuccessEvent
                || baseEvent instanceof UnSubmitDataEvent) {
            if (baseEvent instanceof CommitDataSuccessEvent) {
                // 关闭dialog
                if (synthesisDialog != null && synthesisDialog.isShowing()) {
                    synthesisDialog.dismiss();
                    synthesisDialog = null;
                }
            }

            loadActivityInfo();
        }
    }
}
