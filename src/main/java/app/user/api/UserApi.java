/*
 * Phone and third-party account calls. Each wraps a ParamDataDto in a ParameterDto, builds a POST
 * with the inherited buildRequest and sends the DTO's toString as the body. bindThirdParty also
 * wraps the caller's callback so a successful bind clears and refreshes cached user data before
 * the caller is told; errors pass through unchanged.
 */
package app.user.api;

import android.content.Context;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.data.model.UserDto;

import app.api.HttpRequests;
import app.ad.core.AppDataManager;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import com.google.gson.reflect.TypeToken;

public class UserApi extends HttpRequests {
    /**
     * Sends the phone number together with the SMS code to bind the phone; the response data is
     * parsed as a plain Object.
     */
    public static void sendBindSms(Context context, String phoneNum, String smsCode, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto dataDto = new ParamDataDto();
        dataDto.phoneNum = phoneNum;
        dataDto.smsCode = smsCode;
        // Unlike DebrisApi, the body comes from the ParameterDto constructor and its toString, not
        // from getParamDto and getParamString.
        ParameterDto parameterDto = new ParameterDto(dataDto);
        HttpRequest request = UserApi.buildRequest(context, "https://user-api.example/mapi/session/sms_bind_telphone", responseType, callback);
        request.setBody(parameterDto.toString());
        request.post();
    }

    public static void bindThirdParty(Context context, String code, ResponseCallback callback) {
        TypeToken<AppResponseDto<UserDto>> responseType = new TypeToken<AppResponseDto<UserDto>>() {
        };
        ParamDataDto dto = new ParamDataDto();
        // thirdPlatId is fixed at 1 and isDirectBind is copied from it, so both fields always send
        // 1.
        dto.thirdPlatId = 1;
        dto.code = code;
        dto.isDirectBind = dto.thirdPlatId;
        ParameterDto parameterDto = new ParameterDto(dto);
        HttpRequest request = UserApi.buildRequest(context, "https://user-api.example/mapi/third/oauth", responseType, new ResponseCallback() {
            @Override
            public void onErrorResponse(ResponseBean responseBean) {
                // A null caller callback is allowed; errors are then dropped.
                if (callback != null) {
                    callback.onErrorResponse(responseBean);
                }
            }

            @Override
            public void onSuccessResponse(Object response) {
                // The cached user data is cleared first, then a refresh is started, and only then
                // is the caller's callback run, so code in the caller's onSuccessResponse runs
                // after both steps have been called.
                AppDataManager.clearUserCache();
                AppDataManager.refreshUserInfo();
                if (callback != null) {
                    callback.onSuccessResponse(response);
                }
            }
        });
        request.setBody(parameterDto.toString());
        request.post();
    }

    public static void sendSmsCode(Context context, String phoneNum, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto dataDto = new ParamDataDto();
        // optType is fixed at 1 for every code requested through this method.
        dataDto.optType = 1;
        dataDto.phoneNum = phoneNum;
        ParameterDto parameterDto = new ParameterDto(dataDto);
        HttpRequest request = UserApi.buildRequest(context, "https://user-api.example/mapi/valid/get_sms_code", responseType, callback);
        request.setBody(parameterDto.toString());
        request.post();
    }
}
