/*
 * Continues the watch-video task once the ad flow succeeds: it reports the task through
 * TaskHelper.callDoTask and passes itself to WatchTaskResultCallback, which reads back the
 * activity and task from it. Errors are ignored.
 */
package task.helper;

import android.app.Activity;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.TaskListVo;

import app.base.framework.core.callback.ResponseCallback;

public final class WatchTaskCallback implements ResponseCallback {

    public final Activity activity;
    public final TaskListVo vo;

    public WatchTaskCallback(Activity activity, TaskListVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSuccessResponse(Object responseObject) {
        // 播放完毕，执行任务完成
        TaskHelper.callDoTask(activity, vo, new WatchTaskResultCallback(this));
    }

    @Override
    public void onErrorResponse(ResponseBean error) {

    }
}
