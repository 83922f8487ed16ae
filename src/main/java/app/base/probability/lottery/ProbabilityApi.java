/*
 * Endpoint wrappers for the lottery, built on the inherited buildRequest and run with execute.
 * fetchDrawCount sends no body and notifies AppDataManager before forwarding to an optional
 * callback. fetchConfig posts drawType 1, stores the returned config in ProbabilityConfigHolder
 * and notifies AppDataManager. requestDraw posts the stats JSON from LaunchHelper, the nickname
 * and the draw type, and hands the response straight to the caller's callback.
 */
package app.base.probability.lottery;

import android.content.Context;

import app.api.HttpRequests;
import app.ad.core.AppDataManager;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import cn.lanlelin.probability.model.ProbabilityConfigDto;
import cn.lanlelin.probability.model.ProbabilityDrawCountDto;
import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;

import app.base.probability.config.ProbabilityConfigHolder;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProbabilityApi extends HttpRequests {

    public static void fetchDrawCount(Context context, final ResponseCallback callback) {
        buildRequest(context, "https://api.example/probability/get_draw_count", new TypeToken<AppResponseDto<ProbabilityDrawCountDto>>() {
                }, new ResponseCallback() {

                    @Override
                    public void onSuccessResponse(Object response) {
                        // onDrawCountLoaded runs before the callback and on every success, even
                        // when the callback is null.
                        AppDataManager.onDrawCountLoaded();
                        if (callback != null) {
                            callback.onSuccessResponse(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(ResponseBean responseBean) {
                        // Errors are only forwarded; AppDataManager is not notified.
                        if (callback != null) {
                            callback.onErrorResponse(responseBean);
                        }
                    }
        })
                .execute();
    }

    public static void fetchConfig(Context context) {
        TypeToken responseType = new TypeToken<AppResponseDto<ProbabilityConfigDto>>() {
        };
        ParamDataDto dataDto = new ParamDataDto();
        // The config request always asks for drawType 1.
        dataDto.drawType = 1;
        ParameterDto params = new ParameterDto(dataDto);
        HttpRequest request = buildRequest(context, "https://api.example/probability/get_config", responseType, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                // A null response leaves the stored config unchanged but still triggers
                // onConfigLoaded; errors do neither.
                if (response != null) {
                    AppResponseDto<ProbabilityConfigDto> data = (AppResponseDto<ProbabilityConfigDto>) response;
                    ProbabilityConfigHolder.getInstance().setConfig(data.data);
                }
                AppDataManager.onConfigLoaded();
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {
            }
        });
        // buildRequest never sets a body, so it is added here before execute.
        request.setBody(params.toString());
        request.execute();
    }

    public static void requestDraw(Context context, boolean isValidTimes,
                                   final ResponseCallback callback) {
        TypeToken responseType = new TypeToken<AppResponseDto<List<ProbabilityPrizeInfo>>>() {
        };
        ParamDataDto dataDto = new ParamDataDto();
        dataDto.balanceJson = LaunchHelper.buildStatsJson();
        dataDto.name = GlobalDataStore.getInstance().getNickname();
        // true gives drawType 2 and false gives 1; LotteryManager.draw always passes false.
        if (isValidTimes) {
            dataDto.drawType = 2;
        } else {
            dataDto.drawType = 1;
        }
        ParameterDto params = new ParameterDto(dataDto);

        // The caller's callback is attached directly, so its success value is the AppResponseDto
        // holding a prize list.
        HttpRequest request = buildRequest(context, "https://api.example/probability/draw", responseType, callback);
        request.setBody(params.toString());
        request.execute();
    }

}
