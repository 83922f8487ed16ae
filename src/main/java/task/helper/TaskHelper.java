/*
 * Runs the task center's actions. handleTask turns a task's key id into an activity launch, a
 * dialog or a permission flow. The flows that finish a task report it through TaskApi.doTask, then
 * receive and show the reward. The watch-video path chains WatchTaskCallback and
 * WatchTaskResultCallback into completeTask, which either requests the reward or shows rewards
 * already given. A share task waits in the static pendingTask until resumePendingTask reports it.
 * loadTaskList fills TaskCache, and the reward dialog marks each prize as received in
 * AppDataManager.
 */
package task.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.PrizeInfoVo;
import cn.lanlelin.task.model.TaskListVo;
import cn.lanlelin.task.model.TaskReturnBean;
import cn.lanlelin.task.model.TaskRewardDto;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.RewardItemModel;
import cn.ixsatro.idolcommune.ui.activity.InviteActivity;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.activity.WeChatBindActivity;
import cn.ixsatro.idolcommune.util.CalendarEventUtils;
import lib.app.main.core.FeatureConfig;

import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.permission.PermissionRequest;
import app.base.framework.permission.PermissionUtils;
import app.util.ForceExitHelper;
import app.util.ToastUtils;
import app.signin.SignInHelper;
import app.account.InviteShareHelper;
import app.ad.core.AdVideoHelper;
import app.ad.core.AppDataManager;
import app.ad.core.GlobalDataStore;
import app.ad.core.RewardDialogs;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import lib.web.browser.WebLauncher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskHelper {

    public static TaskListVo pendingTask;

    /**
     * Adds one reminder at 10:00 on each of the next seven days, counting from tomorrow. The
     * calendar starts at 10:00:00.000 today, and each loop step adds one day before adding the
     * event. The task is reported as done only if at least one event was added.
     */
    public static void addCalendarEvents(Activity activity, TaskListVo vo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        boolean added = false;
        String title = String.format("【%s】", ForceExitHelper.getAppName(activity));
        String desc = AppContext.getString(R.string.task_sign_in_remind_calendar_event_desc);
        // For example, run on the 5th, this adds events from the 6th through the 12th, each at
        // 10:00.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            CalendarEventUtils.EventResult result = CalendarEventUtils.addEvent(title, desc, calendar.getTime().getTime(), 0);
            if (result == CalendarEventUtils.EventResult.SUCCESS) {
                added = true;
            }

            // Failures are toasted only in debug builds. Event and reminder failures name the day,
            // with the zero-based month shifted by one; account failures show only the
            // description.
            if (result != CalendarEventUtils.EventResult.SUCCESS && AppContext.isDebug()) {
                switch (result) {
                    case FAILED_EVENT:
                    case FAILED_REMINDER:
                        ToastUtils.showToast((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + result.getDesc());
                        break;
                    case FAILED_ACCOUNT_ID:
                        ToastUtils.showToast(result.getDesc());
                        break;
                    default:
                        break;
                }
            }
        }

        // One success among the seven days is enough to report the task, and the success toast
        // appears only if the server call also succeeds.
        if (added) {
            callDoTask(activity, vo, new ResponseCallback() {
                @Override
                public void onSuccessResponse(Object responseObject) {
                    ToastUtils.showToast(AppContext.getString(R.string.task_sign_in_remind_calendar_event_add_success));
                }

                @Override
                public void onErrorResponse(ResponseBean error) {
                    // empty
                }
            });
        }
    }

    /**
     * Maps a prize key to the user's current amount of that kind from GlobalDataStore; unknown,
     * null or empty keys give 0.
     */
    public static long getPrizeAmount(String prizeKey) {
        if (TextUtils.isEmpty(prizeKey)) {
            return 0L;
        }

        long amount = 0L;
        switch (prizeKey) {
            case "miniPoint":
                amount = GlobalDataStore.getInstance().getBalance();
                break;
            case "activity":
                amount = GlobalDataStore.getInstance().getActivityNum();
                break;
            default:
                break;
        }
        return amount;
    }

    /**
     * Reports the held task with no callback and then clears it, so a second call does nothing
     * until requireLoginForTask stores another.
     */
    public static void resumePendingTask(Activity activity) {
        if (pendingTask == null) {
            return;
        }
        // 处理待执行的任务
        callDoTask(activity, pendingTask, null);
        pendingTask = null;
    }

    /**
     * Null arguments or an empty key id do nothing. bind_tel has no action, and an unknown key
     * shows the upgrade toast.
     */
    public static void handleTask(Activity activity, TaskListVo vo) {
        if (activity == null || vo == null) {
            return;
        }

        String keyId = vo.getKeyId();
        if (TextUtils.isEmpty(keyId)) {
            return;
        }

        switch (keyId) {
            case "bind_wx":
                WeChatBindActivity.launch(activity);
                break;
            case "bind_tel":
                break;
            case "sign_remind":
                requestCalendarPermission(activity, vo);
                break;
            case "sign_daily":
                SignInHelper.showTipDialog(activity);
                break;
            case "watch_tv":
                watchTvTask(activity, vo);
                break;
            case "share_task":
                requireLoginForTask(activity, vo);
                break;
            case "join_collect_cards":
                CollectCardsActivity.launch(activity);
                break;
            case "join_big_turn":
                TurntableActivity.start(activity);
                break;
            case "light_one_ming_wen":
                MainActivity.startAtSecondTab(activity);
                break;
            case "invite_friend":
                InviteActivity.start(activity);
                break;
            case "join_probability":
                // The draw tab is the third with the cheer tab, otherwise the second.
                MainActivity.startAtPosition(activity, FeatureConfig.getInstance().isCheerTabEnabled(activity) ? 2 : 1);
                break;
            case "join_watermelon":
                WebLauncher.openUrl(activity, vo.taskUrl);
                break;
            default:
                ToastUtils.showToast("请升级版本后使用该功能哦");
                break;
        }
    }

    /**
     * Stores the completion id on the task, because receiveTaskReward sends it back. If the task
     * has no prize list, one is built from the returned prize key so that receiveTaskReward can
     * look up the amount. It then either requests the reward or, if the server reports it already
     * received, shows the returned rewards. taskData must not be null.
     */
    public static void completeTask(Activity activity, TaskListVo task, TaskReturnBean taskData) {
        task.setTaskCompleteId(taskData.getTaskCompleteId());
        if (task.getPrizeInfoVos() == null) {
            List<PrizeInfoVo> prizeList = new ArrayList<>();
            PrizeInfoVo prize = new PrizeInfoVo();
            prize.setPrizeKey(taskData.getPrizeKey());
            prizeList.add(prize);
            task.setPrizeInfoVos(prizeList);
        }
        if (!taskData.hasReceiveReward()) {
            receiveTaskReward(activity, task);
        } else {
            // 已领取任务奖励
            showRewardDialog(activity, taskData.getTaskRewardList());
        }
    }

    /**
     * The share dialog opens and the task is held in pendingTask; it is reported only when
     * resumePendingTask is called. A later call replaces an earlier held task.
     */
    public static void requireLoginForTask(Activity activity, TaskListVo task) {
        InviteShareHelper.showInviteShareDialog(activity);
        pendingTask = task;
    }

    /**
     * Asks for calendar read and write access. Only a grant leads to adding events; denial or
     * cancel do nothing.
     */
    public static void requestCalendarPermission(Activity activity, TaskListVo vo) {
        PermissionRequest request = PermissionRequest.create(activity);
        request.permissions(Manifest.permission.WRITE_CALENDAR
                , Manifest.permission.READ_CALENDAR);
        request.setForce(true);
        request.setTitle(AppContext.getString(R.string.permission_calendar_define));
        request.setMessage(AppContext.getString(R.string.permission_calendar_define));
        request.setCallback(new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(Object bindObj, int requestCode) {
                addCalendarEvents(activity, vo);
            }

            @Override
            public void onDenied(Object bindObj, int requestCode) {

            }

            @Override
            public void onCancel(Object bindObj, int requestCode) {

            }
        });
        request.request();
    }

    /**
     * 播放任务类的提示
     */
    public static void watchTvTask(Activity activity, TaskListVo vo) {
        // When the reward-video flow reports success, WatchTaskCallback reports the task and its
        // result reaches completeTask.
        AdVideoHelper.showRewardTip(activity, "sp009",
                null,
                new WatchTaskCallback(activity, vo));
    }

    /**
     * Sends the user's amount of the first prize's kind along with the completion id. For example,
     * a first prize key of "activity" with 12 activity points sends "12". Errors and null
     * responses show nothing.
     */
    public static void receiveTaskReward(final Activity activity, TaskListVo task) {
        if (activity == null) {
            return;
        }
        if (task == null) {
            return;
        }
        String keyId = task.getKeyId();
        if (TextUtils.isEmpty(keyId)) {
            return;
        }
        long prizeAmount = 0;
        List<PrizeInfoVo> prizes = task.getPrizeInfoVos();
        if (prizes != null && !prizes.isEmpty()) {
            prizeAmount = getPrizeAmount(prizes.get(0).getPrizeKey());
        }

        TaskApi.receiveTaskReward(activity, String.valueOf(prizeAmount),
                String.valueOf(task.getTaskCompleteId()), new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object responseObject) {
                        if (responseObject == null) {
                            return;
                        }
                        AppResponseDto<List<TaskRewardDto>> appResponse = (AppResponseDto<List<TaskRewardDto>>) responseObject;
                        List<TaskRewardDto> resultList = appResponse.data;
                        showRewardDialog(activity, resultList);
                    }

                    @Override
                    public void onErrorResponse(ResponseBean error) {

                    }
                });
    }

    public static void callDoTask(Context context, TaskListVo vo, ResponseCallback callback) {
        // The task id is sent as text; vo must not be null.
        TaskApi.doTask(context, String.valueOf(vo.getId()), callback);
    }

    /**
     * On success the parsed list goes into TaskCache before the caller's callback runs, and then
     * AppDataManager.refreshTaskList runs. A null response stops everything. Because setTaskList
     * removes the watch-mall entry from that same list in place, the caller's response no longer
     * contains it either.
     */
    public static void loadTaskList(Context context, final ResponseCallback callback) {
        TaskApi.selectTaskList(context, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object responseObject) {
                if (responseObject == null) {
                    return;
                }
                AppResponseDto<List<TaskListVo>> appResponse = (AppResponseDto<List<TaskListVo>>) responseObject;
                List<TaskListVo> tasks = appResponse.data;
                TaskCache.getInstance().setTaskList(tasks);
                if (callback != null) {
                    callback.onSuccessResponse(responseObject);
                }
                AppDataManager.refreshTaskList();
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
    }

    /**
     * Each returned prize key is marked received only when the converted reward list is not empty.
     * The dialog is shown either way, and its dismissal notifies AppDataManager.
     */
    public static void showRewardDialog(Activity activity, List<TaskRewardDto> resultList) {
        List<RewardItemModel> rewards = RewardDialogs.fromTaskRewards(resultList);
        if (!rewards.isEmpty()) {
            for (TaskRewardDto reward : resultList) {
                AppDataManager.markPrizeReceived(reward.getPrizeKey());
            }
        }
        RewardDialogs.showRewardDialog(activity, "tp022", "",
                AppContext.getString(R.string.dialog_operation_got_it), rewards,
                new BaseDialog.DialogCallback() {
                    @Override
                    public void onDismissed(DialogInterface dialog) {
                        AppDataManager.onRewardDialogDismissed();
                    }
                });
    }

    /**
     * Lists each reward as its name, " x" and its amount, with the name and amount colored, after
     * the opening text. A null or empty list shows the no-reward text instead. The cancel text is
     * set to null in both cases.
     */
    public static void showRewardMessage(Activity activity, List<TaskRewardDto> resultList, String adId) {
        TipDialog dialog = new TipDialog(activity, adId);
        if (resultList == null || resultList.isEmpty()) {
            dialog.setContentText("非常抱歉，该任务暂时没有奖励");
            dialog.setConfirmText("好的");
        } else {
            int prizeColor = Color.parseColor("#4950DF");
            SpannableStringBuilder content = new SpannableStringBuilder("恭喜获得");
            for (TaskRewardDto reward : resultList) {
                SpannableString prizeName = new SpannableString(reward.getPrizeName());
                prizeName.setSpan(new ForegroundColorSpan(prizeColor), 0, prizeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString prizeQuantity = new SpannableString(String.valueOf(reward.getAmount()));
                prizeQuantity.setSpan(new ForegroundColorSpan(prizeColor), 0, prizeQuantity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(prizeName).append(" x").append(prizeQuantity);
                // Adds a comma after every entry but the last; for example, two rewards give "A
                // x1，B x2".
                if (resultList.indexOf(reward) < resultList.size() - 1) {
                    content.append("，");
                }
            }

            dialog.setContentText(content);
            dialog.setConfirmText("收下");
            content.clearSpans();
            content.clear();
        }
        dialog.setCancelText(null);
        dialog.show();
    }
}
