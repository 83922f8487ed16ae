/*
 * Takes the doTask response for a watched video and passes the server's TaskReturnBean, with the
 * activity and task held by the owning WatchTaskCallback, to TaskHelper.completeTask. A null
 * response stops the chain, and errors are ignored.
 */
package task.helper;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.TaskReturnBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;

import app.base.framework.core.callback.ResponseCallback;

public class WatchTaskResultCallback implements ResponseCallback {

    public final WatchTaskCallback owner;

    public WatchTaskResultCallback(WatchTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccessResponse(Object responseObject) {
        if (responseObject == null) {
            return;
        }
        // An unchecked cast that matches the TypeToken built in TaskApi.doTask.
        AppResponseDto<TaskReturnBean> appResponse = (AppResponseDto<TaskReturnBean>) responseObject;
        TaskReturnBean taskReturnBean = appResponse.data;
        TaskHelper.completeTask(owner.activity, owner.vo, taskReturnBean);
    }

    @Override
    public void onErrorResponse(ResponseBean error) {

    }
}
