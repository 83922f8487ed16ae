/*
 * Client calls for a card-fragment collection activity service. Each method builds one HttpRequest
 * through newRequest, sets the endpoint and a Gson response type, optionally adds a JSON body and
 * signed timestamp parameters, then sends a GET or POST; the parsed result reaches the caller only
 * through its ResponseCallback. POST bodies are ParameterDto objects from getParamDto whose data
 * carries the request fields. No state is kept between calls, so the join and collection ids each
 * call needs are passed in by the caller.
 */
package app.collect.api;

import android.content.Context;
import android.net.Uri;

import cn.lanlelin.collect.cards.model.ChargingDto;
import cn.lanlelin.collect.cards.model.DebrisCollectionDto;
import cn.lanlelin.collect.cards.model.ParticipationActivityInfoVo;
import cn.lanlelin.collect.cards.model.RewardDebrisWindowVo;
import cn.lanlelin.collect.cards.model.SynthesisUserDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;

import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.net.HttpRequest;
import app.base.framework.util.SignGenerator;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebrisApi {

    // ======================== 通用工具方法 ========================

    public static HttpRequest newRequest(Context context, ResponseCallback callback) {
        HttpRequest request = HttpRequest.create();
        request.setTag(context.toString());
        request.setCallback(callback);
        request.setShowProgress(false);
        request.setCacheEnabled(false);
        return request;
    }

    public static Map<String, Object> buildSignedParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        // The timestamp is in whole seconds (e.g. 1,234,567 ms becomes 1,234 s), and the same ts
        // value is passed to SignGenerator so the sent ts and sign always match.
        long ts = System.currentTimeMillis() / 1000;
        params.put("ts", ts);
        params.put("sign", SignGenerator.sign(context, ts));
        return params;
    }

    // ======================== 碎片卡牌 API ========================

    /**
     * 获取碎片合成活动列表
     */
    public static void queryActivityList(Context context, ResponseCallback callback) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the list
        // of DebrisCollectionDto inside AppResponseDto.
        TypeToken<AppResponseDto<List<DebrisCollectionDto>>> responseType = new TypeToken<AppResponseDto<List<DebrisCollectionDto>>>() {
        };
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/activity_list");
        request.setResponseType(responseType.getType());
        // Plain GET with no query or body; the activity list needs no parameters.
        request.get();
    }

    /**
     * 提交碎片活动 charging 请求（带签名参数）
     */
    public static void chargeUniversalCard(Context context, String debrisCollectionId, String joinCollectionId, ResponseCallback callback) {
        TypeToken<AppResponseDto<ChargingDto>> responseType = new TypeToken<AppResponseDto<ChargingDto>>() {
        };
        // The two ids go into the body's data object, which getParamString serializes as the POST
        // body.
        ParamDataDto param = new ParamDataDto();
        param.debrisCollectionId = debrisCollectionId;
        param.joinCollectionId = joinCollectionId;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/charging");
        request.setResponseType(responseType.getType());
        // Only chargeUniversalCard, finishTask and receiveMiningReward attach the signed ts and sign params. The
        // other POSTs send the body alone.
        request.setExtraParams(buildSignedParams(context));
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 获得参与活动信息
     */
    public static void queryParticipationInfo(Context context, ResponseCallback callback) {
        // Sent as a POST with neither a body nor signed params, unlike every other POST in this
        // class.
        TypeToken<AppResponseDto<ParticipationActivityInfoVo>> responseType = new TypeToken<AppResponseDto<ParticipationActivityInfoVo>>() {
        };
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/join_detail");
        request.setResponseType(responseType.getType());
        request.post();
    }

    /**
     * 做任务
     */
    public static void finishTask(Context context, int taskId, String debrisJoinId, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto param = new ParamDataDto();
        // The int argument named taskId is stored in the taskType field.
        param.taskType = taskId;
        param.debrisJoinId = debrisJoinId;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/do_task");
        request.setResponseType(responseType.getType());
        // A fresh ts and sign are computed for each call, so a retried request is signed again
        // rather than reusing old values.
        request.setExtraParams(buildSignedParams(context));
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 关闭活动
     */
    public static void quitActivity(Context context, String debrisJoinId, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto param = new ParamDataDto();
        // Only the join id is sent to close the activity; the response data is parsed as a plain
        // Object.
        param.debrisJoinId = debrisJoinId;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/close_activity");
        request.setResponseType(responseType.getType());
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 兑换奖励
     */
    public static void exchangeCard(Context context, String rewardId, String debrisJoinId, int type, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType =
                new TypeToken<AppResponseDto<Object>>() {
                };
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.rewardId = rewardId;
        paramDataDto.debrisJoinId = debrisJoinId;
        // The int type argument is sent in the mark field.
        paramDataDto.mark = type;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = paramDataDto;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/exchange");
        request.setResponseType(responseType.getType());
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 参与碎片合成活动
     */
    public static void joinActivity(Context context, String debrisCollectionId, ResponseCallback callback) {
        // The response data parses as RewardDebrisWindowVo, the same type as receiveMiningReward and
        // drawTaskReward.
        TypeToken<AppResponseDto<RewardDebrisWindowVo>> responseType = new TypeToken<AppResponseDto<RewardDebrisWindowVo>>() {
        };
        ParamDataDto param = new ParamDataDto();
        // Only the collection id is sent; the join ids that later calls need are supplied by the
        // caller, not stored here.
        param.debrisCollectionId = debrisCollectionId;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/join");
        request.setResponseType(responseType.getType());
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 补卡
     */
    public static void synthesize(Context context, String joinCollectionId, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto param = new ParamDataDto();
        // Sends only joinCollectionId, with no signed params, and parses the response data as a
        // plain Object.
        param.joinCollectionId = joinCollectionId;
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/make_up");
        request.setResponseType(responseType.getType());
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 收集碎片卡
     */
    public static void receiveMiningReward(Context context, String debrisCollectionId, String joinCollectionId,
                                   ResponseCallback callback) {
        TypeToken<AppResponseDto<RewardDebrisWindowVo>> responseType = new TypeToken<AppResponseDto<RewardDebrisWindowVo>>() {
        };
        ParamDataDto param = new ParamDataDto();
        // Both the collection id and the join id are required for this call, the same pair sent by
        // chargeUniversalCard.
        param.debrisCollectionId = debrisCollectionId;
        param.joinCollectionId = joinCollectionId;
        // The stats JSON and nickname are read at call time. drawTaskReward sends the same two
        // fields.
        param.balanceJson = LaunchHelper.buildStatsJson();
        param.name = GlobalDataStore.getInstance().getNickname();
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/collect_card");
        request.setResponseType(responseType.getType());
        // Signed like chargeUniversalCard and finishTask. A new ts is taken for each call.
        request.setExtraParams(buildSignedParams(context));
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 领取任务奖励
     */
    public static void drawTaskReward(Context context, int taskType, String debrisJoinId,
                                         ResponseCallback callback) {
        TypeToken<AppResponseDto<RewardDebrisWindowVo>> responseType =
                new TypeToken<AppResponseDto<RewardDebrisWindowVo>>() {
                };
        ParamDataDto param = new ParamDataDto();
        // taskType here comes straight from the argument, as it does in finishTask.
        param.taskType = taskType;
        param.debrisJoinId = debrisJoinId;
        param.balanceJson = LaunchHelper.buildStatsJson();
        param.name = GlobalDataStore.getInstance().getNickname();
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = param;
        HttpRequest request = newRequest(context, callback);
        request.setUrl("https://cards-api.example/debris/receive_task_reward");
        request.setResponseType(responseType.getType());
        // Carries the same extra fields as receiveMiningReward, but without signed params.
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.post();
    }

    /**
     * 查询奖励列表
     */
    public static void querySynthesisUsers(Context context, ResponseCallback callback) {
        // The account code is added through Uri.Builder, which percent-encodes it, and this is the
        // only call that sends a query string.
        Uri.Builder uriBuilder = Uri.parse("https://cards-api.example/debris/reward_list").buildUpon();
        uriBuilder.appendQueryParameter("account_code", AppPrefs.getAccountCode(context));
        String url = uriBuilder.toString();
        // Parses a list of SynthesisUserDto, the second GET in this class that returns a list.
        TypeToken<AppResponseDto<List<SynthesisUserDto>>> responseType = new TypeToken<AppResponseDto<List<SynthesisUserDto>>>() {
        };
        HttpRequest request = newRequest(context, callback);
        request.setUrl(url);
        request.setResponseType(responseType.getType());
        request.get();
    }
}
