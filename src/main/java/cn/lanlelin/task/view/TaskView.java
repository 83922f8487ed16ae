/*
 * Shows the task list in a vertical RecyclerView and turns each item click into one of two
 * callback actions: claim the reward or go to the task. Watch-video tasks and all other tasks
 * follow different rules, both taken from TaskListVo's status checks. The adapter is created
 * lazily and shared, so setTaskList works whether it is called before or after initRecyclerView.
 */
package cn.lanlelin.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.task.adapter.TaskAdapter;
import cn.lanlelin.task.model.TaskListVo;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.widget.BaseAppView;
import com.zhang.library.adapter.callback.ItemClickListener;

import java.util.List;

public class TaskView extends BaseAppView {

    public TaskAdapter adapter;
    public TaskActionCallback callback;

    public TaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setTaskList and initRecyclerView go through here, so exactly one adapter is built and
     * the click listener is attached once.
     */
    private TaskAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TaskAdapter();
            adapter.getItemClickHelper().setOnItemClickListener(new ItemClickListener<TaskListVo>() {
                @Override
                public void onItemClick(View targetView, TaskListVo taskItem, int position) {
                    // With no callback set, clicks are dropped silently.
                    if (callback == null) {
                        return;
                    }
                    // A completed watch-video task with no completion id, or one already claimed,
                    // matches neither branch and the click does nothing.
                    if (taskItem.isWatchVideoTask()) {
                        if (taskItem.canReceiveWatchVideoReward()) {
                            callback.onReceiveReward(taskItem);
                        } else if (!taskItem.isTaskComplete()) {
                            callback.onGoToTask(taskItem);
                        }
                    } else {
                        // Claiming wins over navigating. A failed task is not complete, so a click
                        // opens the task again. A completed and claimed task opens only if its key
                        // is one of the special keys.
                        if (taskItem.canReceiveTaskReward()) {
                            callback.onReceiveReward(taskItem);
                        } else if (!taskItem.isTaskComplete() || taskItem.canProcessEvenTaskComplete()) {
                            callback.onGoToTask(taskItem);
                        }
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());
    }

    public void setCallback(TaskActionCallback callback) {
        this.callback = callback;
    }

    public void setTaskList(List<TaskListVo> taskList) {
        getAdapter().getDataHolder().setDataList(taskList);
    }

    /**
     * Receives the action chosen for a clicked task; the view itself never changes the task's
     * state.
     */
    public interface TaskActionCallback {
        void onReceiveReward(TaskListVo task);
        void onGoToTask(TaskListVo task);
    }
}
