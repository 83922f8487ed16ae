/*
 * Sends invite-related HTTP requests built by the inherited buildRequest, each paired with a Gson
 * TypeToken for the AppResponseDto wrapper the response is parsed into. The global-info and
 * friend-list calls hand their parsed result to the caller's callback. The watch report handles
 * its own result by updating the invite settings held in GlobalDataStore. That update depends on
 * business global info already being stored there; if it is absent, the response is dropped.
 */
package app.account;

import android.content.Context;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.InviteFriendSettingVo;
import cn.ixsatro.idolcommune.data.model.InviterFriendListVo;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.data.model.ReportRes;

import com.google.gson.reflect.TypeToken;

import app.api.HttpRequests;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import app.ad.core.GlobalDataStore;

public class InviteApi extends HttpRequests
{
    public static void fetchBusinessGlobalInfo(Context context, ResponseCallback callback)
    {
        String url = "https://service.example/api/global/get_global_info";
        // The anonymous TypeToken subclass keeps the full generic type, so the parser can build
        // AppResponseDto<BusinessGlobalInfoDto>. No JSON body is set on this request.
        TypeToken type = new TypeToken<AppResponseDto<BusinessGlobalInfoDto>>() {};
        HttpRequest request = buildRequest(context, url, type, callback);
        request.execute();
    }


    public static void getInviteFriendList(Context context, int type, ResponseCallback callback)
    {
        String url = "https://service.example/mapi/invite/get_invite_list";
        TypeToken responseType =
                new TypeToken<AppResponseDto<InviterFriendListVo>>() {};
        // The list type is wrapped twice, in ParamDataDto and then ParameterDto, and the wrapper's
        // toString output becomes the JSON body.
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.type = type;
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        HttpRequest request = buildRequest(context, url, responseType, callback);
        request.setJsonBody(parameterDto.toString());
        request.execute();
    }

    public static void reportInviteTaskWatch(Context context)
    {
        String url = "https://service.example/mapi/task/report_invite_task_watch_tv";
        TypeToken responseType = new TypeToken<AppResponseDto<ReportRes>>() {};
        HttpRequest httpRequest = buildRequest(context, url, responseType, new ResponseCallback()
        {
            @Override
            public void onSuccessResponse(Object response)
            {
                if (response == null){
                    return;
                }
                // The cast matches the ReportRes TypeToken passed to buildRequest above.
                AppResponseDto<ReportRes> resDto = (AppResponseDto<ReportRes>) response;
                BusinessGlobalInfoDto infoDto = GlobalDataStore.getInstance().getBusinessGlobalInfo();
                if (infoDto == null || infoDto.getInviteFriendSettingVo() == null){
                    return;
                }
                InviteFriendSettingVo setting = infoDto.getInviteFriendSettingVo();
                // hasComplete chooses the setting update: reportComplete when the task is done,
                // otherwise doWatchVideoAdReport for one more watch.
                if (resDto.data.hasComplete()){
                    setting.reportComplete();
                }else {
                    setting.doWatchVideoAdReport();
                }
                // The changed setting and info object are stored back, so later readers of
                // GlobalDataStore see the update.
                infoDto.setInviteFriendSettingVo(setting);
                GlobalDataStore.getInstance().setBusinessGlobalInfo(infoDto);
            }

            // Errors are ignored; this method takes no callback, so a failed report has no visible
            // effect.
            @Override
            public void onErrorResponse(ResponseBean errorResponse)
            {
            }
        });
        httpRequest.execute();

    }
}
