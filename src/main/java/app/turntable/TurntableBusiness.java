/*
 * Sends the turntable lottery requests: a draw, the remaining draw count and the turntable
 * configuration. Each goes through HttpRequests.buildRequest with a TypeToken that fixes the
 * parsed AppResponseDto type. Only the draw request sends a body; the other two set none.
 */
package app.turntable;

import android.content.Context;

import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.lanlelin.turntables.data.DrawCountDto;
import cn.lanlelin.turntables.data.TurntableConfigInfoDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;

import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.api.HttpRequests;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TurntableBusiness extends HttpRequests {

    /**
     * 抽奖
     */
    public static void drawPrize(Context context, ResponseCallback callback) {
        // The draw reply's data is parsed as a list of ProbabilityPrizeInfo.
        TypeToken<AppResponseDto<List<ProbabilityPrizeInfo>>> responseType =
                new TypeToken<AppResponseDto<List<ProbabilityPrizeInfo>>>() {
                };

        ParamDataDto dto = new ParamDataDto();
        // As in unpackTreasure in AccountApi, the body carries LaunchHelper's stats JSON and the
        // nickname from GlobalDataStore.
        dto.balanceJson = LaunchHelper.buildStatsJson();
        dto.name = GlobalDataStore.getInstance().getNickname();
        ParameterDto p = new ParameterDto(dto);

        HttpRequest request = buildRequest(context, "https://api-one.example/turntable/draw", responseType, callback);
        request.setBody(p.toString());
        request.execute();
    }


    /**
     * 获取转盘中剩余次数
     */
    public static void getDrawCount(Context context, ResponseCallback callback) {
        // The reply is parsed into a DrawCountDto.
        HttpRequest request = buildRequest(context, "https://api-one.example/turntable/get_draw_count", new TypeToken<AppResponseDto<DrawCountDto>>() {
        }, callback);
        request.execute();
    }


    public static void getTurntableConfig(Context context, ResponseCallback callback) {
        // The reply is parsed into a TurntableConfigInfoDto.
        HttpRequest request = buildRequest(context, "https://api-one.example/turntable/get_turntable_config", new TypeToken<AppResponseDto<TurntableConfigInfoDto>>() {

        }, callback);
        request.execute();
    }

}
