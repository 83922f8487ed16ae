/*
 * Sends three task HTTP calls: performing a task, receiving its reward, and fetching the task
 * list. The first two build a JSON body from a parameter wrapper that holds the task ids, a stats
 * JSON from LaunchHelper and the user's nickname, and they attach signed query params. On success
 * they refresh task data through AppDataManager and then pass the result to the caller's callback.
 * The list request sends no body and hands the caller's callback straight to the request. Each
 * TypeToken gives the response type the request is built with.
 */
package task.helper;

import android.content.Context;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.TaskListVo;
import cn.lanlelin.task.model.TaskReturnBean;
import cn.lanlelin.task.model.TaskRewardDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;

import com.google.gson.reflect.TypeToken;

import app.api.HttpRequests;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import app.ad.core.AppDataManager;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;

import java.util.List;

public class TaskApi extends HttpRequests {

    public static void doTask(Context context, String taskId, ResponseCallback callback) {
        // The anonymous subclass keeps the generic type, so the response parses as a wrapper
        // around one TaskReturnBean.
        TypeToken responseType = new TypeToken<AppResponseDto<TaskReturnBean>>() {
        };
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.taskId = taskId;
        paramDataDto.balanceJson = LaunchHelper.buildStatsJson();
        paramDataDto.name = GlobalDataStore.getInstance().getNickname();
        ParameterDto parameterDto = new ParameterDto(paramDataDto);

        final HttpRequest request = buildRequest(context, "https://server.example/mapi/task/do_task", responseType, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object responseObject) {
                // The task data refresh runs before the caller's callback.
                AppDataManager.refreshTaskData();
                // A null callback is allowed; the request still runs and the refresh still
                // happens.
                if (callback != null) {
                    callback.onSuccessResponse(responseObject);
                }

            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
        // The signed params go on the request itself, while the task fields travel in the JSON
        // body built by parameterDto.toString().
        request.setParams(buildSignedParams(context));
        request.setJsonBody(parameterDto.toString());
        request.execute();
    }

    public static void receiveTaskReward(Context context, String availableBalance,
                                         String taskCompleteId,
                                         ResponseCallback callback) {
        // The response data is parsed as a list of rewards rather than a single object.
        TypeToken responseType = new TypeToken<AppResponseDto<List<TaskRewardDto>>>() {
        };
        ParamDataDto paramDataDto = new ParamDataDto();
        // TaskHelper.receiveTaskReward fills this with the user's current amount of the first
        // prize's kind, as text.
        paramDataDto.availableBalance = availableBalance;
        paramDataDto.taskCompleteId = taskCompleteId;
        paramDataDto.balanceJson = LaunchHelper.buildStatsJson();
        paramDataDto.name = GlobalDataStore.getInstance().getNickname();
        ParameterDto parameterDto = new ParameterDto(paramDataDto);

        final HttpRequest request = buildRequest(context, "https://server.example/mapi/task/receive_task_reward", responseType, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object responseObject) {
                AppDataManager.refreshTaskData();
                if (callback != null) {
                    callback.onSuccessResponse(responseObject);
                }
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
                if (callback != null) {
                    callback.onErrorResponse(error);
                }
            }
        });
        request.setParams(buildSignedParams(context));
        request.setJsonBody(parameterDto.toString());
        request.execute();
    }

    /**
     * Unlike the two posts, this sets no signed params or body and runs no refresh on success;
     * TaskHelper.loadTaskList does the caching.
     */
    public static void selectTaskList(Context context, ResponseCallback callback) {
        TypeToken responseType = new TypeToken<AppResponseDto<List<TaskListVo>>>() {
        };
        final HttpRequest request = buildRequest(context, "https://server.example/mapi/task/select_task_list", responseType, callback);
        request.execute();
    }
}
