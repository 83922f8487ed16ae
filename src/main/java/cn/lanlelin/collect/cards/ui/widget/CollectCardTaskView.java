/*
 * Task list view. setData rebuilds one inflated row per TaskVo and labels its button by status.
 * Each button click is routed to the delegate by status and task type.
 */
package cn.lanlelin.collect.cards.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;

/**
 * 集卡任务列表。未完成的任务按类型去做（1 分享，2 看视频，3 邀请好友），
 * 已完成的领取奖励（4 任选一张卡为兑换），已领取的置灰。
 */
public class CollectCardTaskView extends LinearLayout {

    public interface Delegate {
        void onShareClick();

        void onWatchVideoClick();

        void onDrawReward(int index);

        void onExchangeClick();

        void onInviteClick();
    }

    public LinearLayout taskContainer;
    public Delegate delegate;

    public CollectCardTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_collect_tasks, this);
        taskContainer = findViewById(R.id.ll_tasks);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ParticipationActivityInfoVo info) {
        // Rows are cleared first, so repeated calls replace the list instead of appending. Null
        // info or a null task list leaves the list empty.
        taskContainer.removeAllViews();
        if (info == null || info.getTaskVoList() == null) {
            return;
        }
        for (ParticipationActivityInfoVo.TaskVo task : info.getTaskVoList()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.adapter_collect_card_task_data, taskContainer, false);
            ((TextView) row.findViewById(R.id.tv_task_title)).setText(task.title);
            TextView operation = row.findViewById(R.id.tv_task_operation);
            // Status 0 shows the to-do label and 1 the receive label. Any other value, including
            // 2, shows the completed label.
            operation.setText(task.status == 0 ? R.string.task_item_operation_todo
                    : task.status == 1 ? R.string.task_item_operation_receive : R.string.task_item_operation_complete);
            // Only status 2 disables the button. An unknown status stays clickable, but
            // onTaskClick does nothing for it.
            operation.setEnabled(task.status != 2);
            // The lambda captures this row's task, so each button acts on its own entry.
            operation.setOnClickListener(v -> onTaskClick(task));
            taskContainer.addView(row);
        }
    }

    private void onTaskClick(ParticipationActivityInfoVo.TaskVo task) {
        if (delegate == null) {
            return;
        }
        // Status 1 sends type 4 to exchange and every other type to onDrawReward.
        if (task.status == 1) {
            if (task.taskType == 4) {
                delegate.onExchangeClick();
            } else {
                // The task type is passed as the index. For example, a finished video task calls
                // onDrawReward(2).
                delegate.onDrawReward(task.taskType);
            }
        } else if (task.status == 0) {
            // Status 0 with type 4, or any unknown type, matches no branch and does nothing.
            if (task.taskType == 1) {
                delegate.onShareClick();
            } else if (task.taskType == 2) {
                delegate.onWatchVideoClick();
            } else if (task.taskType == 3) {
                delegate.onInviteClick();
            }
        }
    }
}
