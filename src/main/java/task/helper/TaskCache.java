/*
 * Holds the latest task list in one shared instance and keeps the watch-mall task apart from it.
 * setTaskList stores the list and then moves the first entry with the watch-mall key id out of it
 * into its own field.
 */
package task.helper;

import cn.lanlelin.task.model.TaskListVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskCache {

    public static TaskCache instance;

    public List<TaskListVo> taskList = new ArrayList<>();

    public TaskListVo watchMallTask;

    public static TaskCache getInstance() {
        if (instance == null) {
            synchronized (TaskCache.class) {
                if (instance == null) {
                    instance = new TaskCache();
                }
            }
        }
        return instance;
    }

    public TaskListVo getWatchMallTask() {
        return watchMallTask;
    }

    public List<TaskListVo> getTaskList() {
        return taskList;
    }

    /**
     * Removes only the first entry whose key id matches, then stops, so a second match stays in
     * the list. The list is changed in place, so it must support removal.
     */
    public final void extractWatchMallTask(List<TaskListVo> taskList) {
        if (taskList == null) {
            return;
        }
        Iterator<TaskListVo> iterator = taskList.iterator();
        while (iterator.hasNext()) {
            TaskListVo vo = iterator.next();
            if ("watch_mall_tv".equals(vo.getKeyId())) {
                this.watchMallTask = vo;
                iterator.remove();
                break;
            }
        }
    }

    public void setTaskList(List<TaskListVo> taskList) {
        // The same list is stored and then extracted from, so the stored list never holds the
        // watch-mall entry. If it is absent, there is no watchMallTask.
        this.taskList = taskList;
        this.watchMallTask = null;
        // A null list leaves both taskList and watchMallTask null.
        extractWatchMallTask(taskList);
    }
}
