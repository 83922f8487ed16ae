/*
 * Binds task list items to rows with an icon, a title, a description, a reward and one operation
 * label. bindData picks the label text, enabled and selected state from the task's status.
 * Watch-video tasks follow their own completion-id rules, and all other tasks use complete,
 * received and failed flags. Only the claimable-reward state is both enabled and selected, so the
 * layout can style it apart.
 */
package cn.lanlelin.task.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.core.ImageLoader;
import cn.lanlelin.task.model.TaskListVo;
import cn.ixsatro.idolcommune.R;

import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class TaskAdapter extends BaseRecyclerAdapter<TaskListVo> {

    @Override
    public BaseRecyclerViewHolder<TaskListVo> onCreateHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(parent, R.layout.item_task);
    }

    @Override
    public void onBindHolder(BaseRecyclerViewHolder<TaskListVo> holder, TaskListVo item, int position) {
    }

    public static class TaskViewHolder extends BaseRecyclerViewHolder<TaskListVo> {
        public ImageView icon;
        public TextView titleText;
        public TextView descText;
        public TextView rewardText;
        public TextView operationText;

        public TaskViewHolder(ViewGroup container, int layoutId) {
            super(container, layoutId);
        }

        @Override
        public void findViews() {
            icon = findViewById(R.id.iv_task_icon);
            titleText = findViewById(R.id.tv_task_title);
            descText = findViewById(R.id.tv_task_desc);
            rewardText = findViewById(R.id.tv_task_reward);
            operationText = findViewById(R.id.tv_task_operation);
        }

        @Override
        public void bindData(TaskListVo data, int position) {
            // The icon loads through the item view's context, so it needs no adapter reference.
            ImageLoader.loadImage(itemView.getContext(), data.getTaskImage(), icon);
            titleText.setText(data.getTaskName());
            descText.setText(data.getTaskDesc());
            rewardText.setText(data.getRewardDesc());
            if (data.isWatchVideoTask()) {
                // A watch-video task with no completion id has not been started and shows the
                // to-do label.
                if (data.getTaskCompleteId() == null) {
                    operationText.setText(R.string.task_item_operation_todo);
                    operationText.setEnabled(true);
                    operationText.setSelected(false);
                } else {
                    // A claimable reward is checked before completion, so a task that is both
                    // complete and claimable shows receive. If neither holds, the task falls back
                    // to to-do, still enabled.
                    if (data.canReceiveWatchVideoReward()) {
                        operationText.setText(R.string.task_item_operation_receive);
                        operationText.setEnabled(true);
                        operationText.setSelected(true);
                    } else if (data.isTaskComplete()) {
                        operationText.setText(R.string.task_item_operation_complete);
                        operationText.setEnabled(false);
                        operationText.setSelected(false);
                    } else {
                        operationText.setText(R.string.task_item_operation_todo);
                        operationText.setEnabled(true);
                        operationText.setSelected(false);
                    }
                }
            } else if (data.isTaskComplete()) {
                // A complete task shows receive until its reward is taken, and then shows
                // complete, disabled.
                if (data.hasReceiveReward()) {
                    operationText.setText(R.string.task_item_operation_complete);
                    operationText.setEnabled(false);
                    operationText.setSelected(false);
                } else {
                    operationText.setText(R.string.task_item_operation_receive);
                    operationText.setEnabled(true);
                    operationText.setSelected(true);
                }
            } else if (data.isTaskFailed()){
                operationText.setText(R.string.task_item_operation_failed);
                operationText.setEnabled(false);
                operationText.setSelected(false);
            } else {
                operationText.setText(R.string.task_item_operation_todo);
                operationText.setEnabled(true);
                operationText.setSelected(false);
            }
        }
    }
}
