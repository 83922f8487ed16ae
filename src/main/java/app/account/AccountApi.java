/*
 * Wraps the account, session, feedback, cheer, award, doll machine, treasure and upload endpoints
 * as static calls built on HttpRequests.buildRequest. Most methods fill a ParamDataDto, wrap it in
 * a ParameterDto, send its string form as the body, and pass a TypeToken so the reply is parsed
 * into an AppResponseDto of the expected data type before it reaches the caller's
 * ResponseCallback. A few methods wrap the caller's callback so that a success also updates shared
 * state in GlobalDataStore, AppPrefs and AppDataManager. A successful registerOrLogin goes on to
 * load the sign-in config, refresh the draw count and call recordLastStartupTime.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlelin.common.WidgetProvider;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AdChannelVo;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.CheerDetailInfoModel;
import cn.ixsatro.idolcommune.data.model.CheerInfoModel;
import cn.ixsatro.idolcommune.data.model.DollMachinePrizeInfo;
import cn.ixsatro.idolcommune.data.model.DollMarqueeModel;
import cn.ixsatro.idolcommune.data.model.KefuInfoVo;
import cn.ixsatro.idolcommune.data.model.PageBean;
import cn.ixsatro.idolcommune.data.model.ParamDataDto;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.data.model.TreasureInfoVo;
import cn.ixsatro.idolcommune.data.model.UserDto;

import app.ad.core.AppDataManager;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.ad.core.LaunchHelper;
import app.init.HttpHelper;
import app.api.HttpRequests;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.base.framework.net.HttpRequest;
import app.modules.common.utils.device.PhoneUtils;
import app.modules.common.utils.general.DeviceInfo;
import app.base.probability.lottery.LotteryManager;
import app.signin.SignInHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method here is static and the class holds no fields; results come back only through the
 * callback passed in or through the shared stores the wrapped callbacks update.
 */
public class AccountApi extends HttpRequests {
    /**
     * 刷新用户信息
     */
    public static void refreshUserInfo(Context context) {
        // A null callback means only the local side effects of fetchUserInfo run: the login flag,
        // the stored user and the widget broadcast.
        fetchUserInfo(context, null);
    }

    /**
     * 获取用户信息
     */
    public static void fetchUserInfo(final Context context, final ResponseCallback callback) {
        // The caller's callback is wrapped so that a success also stores the user locally; no body
        // is set on this request.
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/userinfo/get_use_info",
                new TypeToken<AppResponseDto<UserDto>>() {
                }, new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object result) {
                        // The caller is notified before local state is updated, so code in that
                        // callback still sees the previous user in GlobalDataStore and the
                        // previous login flag.
                        if (callback != null) {
                            callback.onSuccessResponse(result);
                        }

                        // A null result stops here after the caller has been notified; nothing is
                        // stored and no widget broadcast is sent.
                        if (result == null) {
                            return;
                        }

                        // Any non-null success marks the session as logged in; unlike
                        // registerOrLogin, the user's cancellation and logout flags are not
                        // checked first.
                        AppPrefs.setLogined(context, true);

                        AppResponseDto<UserDto> response = (AppResponseDto<UserDto>) result;
                        UserDto userDto = response.data;

                        // The user is stored before refreshUserData is called, the same order
                        // registerOrLogin uses.
                        GlobalDataStore.getInstance().setUserAndPersist(context, userDto);
                        AppDataManager.refreshUserData();

                        if (!userDto.hasBindPhone() && !HttpHelper.initialized) {
                            HttpHelper.initialized = true;
                        }

                        // 更新小部件主页内容
                        Intent intent = new Intent("com.minihome.widget.UPDATE_ALL");
                        // The broadcast is aimed explicitly at WidgetProvider through setClass and
                        // is sent with the application context from AppContext rather than the
                        // passed context.
                        intent.setClass(AppContext.getContext(), WidgetProvider.class);
                        AppContext.getContext().sendBroadcast(intent);
                    }

                    @Override
                    public void onErrorResponse(ResponseBean errorInfo) {
                        // Errors only reach the caller; no local state changes on failure.
                        if (callback != null) {
                            callback.onErrorResponse(errorInfo);
                        }
                    }
                });
        request.execute();
    }

    public static void login(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/session/login",
                new TypeToken<AppResponseDto<Object>>() {
                }, callback);
        // Login and logout both send the shared empty parameter string from ParameterDto as their
        // body instead of building a ParamDataDto.
        request.setBody(ParameterDto.getParamEmptyString());
        request.execute();
    }

    public static void logout(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/session/logout",
                new TypeToken<AppResponseDto<Object>>() {
                }, callback);
        request.setBody(ParameterDto.getParamEmptyString());
        request.execute();
    }

    /**
     * 提交意见反馈。
     *
     * @param imgs 多文件逗号分隔，非必须
     */
    public static void submitFeedback(Context context, String content, String imgs, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType =
                new TypeToken<AppResponseDto<Object>>() {
                };
        ParamDataDto dto = new ParamDataDto();
        dto.content = content;
        dto.imgs = imgs;
        // The body holds only content and imgs; submitMallFeedback builds the same shape and
        // differs only in its endpoint.
        ParameterDto p = new ParameterDto(dto);
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/userinfo/add_feedback", responseType, callback);
        request.setBody(p.toString());
        request.execute();
    }

    /**
     * 获取全局信息
     */
    public static void fetchGlobalInfo(Context context, ResponseCallback callback) {
        // No body is set, so only what buildRequest adds goes out with the request.
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/global/get_global_info",
                new TypeToken<AppResponseDto<AppGlobalInfoDto>>() {
                }, callback);
        request.execute();
    }

    /**
     * 绑定剪切板账号
     */
    public static void bindClipboardAccount(Activity activity, String msg, String detail) {
        ParamDataDto paramDataDto = new ParamDataDto();
        paramDataDto.detail = detail;
        paramDataDto.msg = msg;
        // The fixed key value is sent alongside msg and detail, which are passed through
        // unchanged.
        paramDataDto.key = "register";
        ParameterDto parameterDto = ParameterDto.getParamDto();
        parameterDto.data = paramDataDto;
        // The request is assembled by hand instead of through buildRequest, so the tag, headers,
        // body, callback, URL and type are each set explicitly below.
        HttpRequest request = HttpRequest.create();
        // The activity's toString is used as the request tag, tying the request to that activity
        // instance.
        request.setTag(activity.toString());
        request.setHeaders(buildSignedParams(activity));
        request.setBody(ParameterDto.getParamString(parameterDto));
        request.setCallback(new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                // Shows a debug toast that ends with the submitted detail, then reloads app data.
                LaunchHelper.showDebugToast("\u7ed1\u5b9a\u6210\u529f \u7c98\u8d34\u677f\u6570\u636e\u4e3a\uff1a " + detail);
                AppDataManager.refreshAppData();
            }

            @Override
            public void onErrorResponse(ResponseBean errorInfo) {
            }
        });

        Type type = new TypeToken<AppResponseDto<Object>>() {
        }.getType();
        request.setUrl("https://api-two.example/mapi/session/sendShearPlateMsg");
        request.setType(type);
        // Caching and the loading indicator are both switched off for this request.
        request.setCacheEnabled(false);
        request.setShowLoading(false);
        request.execute();
    }


    public static void bindThirdPlatform(Context context, String code, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType = new TypeToken<AppResponseDto<Object>>() {
        };
        ParamDataDto dto = new ParamDataDto();
        dto.code = code;
        // The chained assignment sets both isDirectBind and thirdPlatId to 1.
        dto.isDirectBind = dto.thirdPlatId = 1;
        ParameterDto paramDto = new ParameterDto(dto);
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/session/binding", responseType, callback);
        request.setBody(paramDto.toString());
        request.execute();
    }

    /**
     * 获取审核状态
     */
    public static void fetchAuditConfig(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://cdn-one.example/cfg/AppAuditJson.json",
                new TypeToken<AppResponseDto<AdChannelVo>>() {
                }, callback);
        // Uses executeSilent instead of execute, as fetchDollMachineList does; the reply is parsed
        // into an AdChannelVo.
        request.executeSilent();
    }

    /**
     * 分页获取应援信息（活动列表）
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    public static void fetchCheerPage(Context context, int page, int pageSize, ResponseCallback callback) {
        TypeToken<AppResponseDto<List<CheerInfoModel>>> responseType =
                new TypeToken<AppResponseDto<List<CheerInfoModel>>>() {
                };
        // The ParamDataDto stays empty, and paging goes into the separate PageBean passed to the
        // two-argument ParameterDto constructor; for example, page 2 with pageSize 20 sends those
        // two numbers alongside empty data.
        ParamDataDto data = new ParamDataDto();
        PageBean pageBean = new PageBean();
        pageBean.page = page;
        pageBean.pageSize = pageSize;
        ParameterDto p = new ParameterDto(data, pageBean);

        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/call_active/page", responseType, callback);
        request.setBody(p.toString());
        request.execute();
    }

    /**
     * 获取应援详细信息（活动详情）
     */
    public static void fetchCheerDetail(Context context, String id, ResponseCallback callback) {
        TypeToken<AppResponseDto<CheerDetailInfoModel>> responseType =
                new TypeToken<AppResponseDto<CheerDetailInfoModel>>() {
                };

        ParamDataDto dto = new ParamDataDto();
        // Only id is set, and it is sent as given, including when it is null.
        dto.id = id;
        ParameterDto p = new ParameterDto(dto);
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/call_active/detail", responseType, callback);
        request.setBody(p.toString());
        request.execute();
    }

    /**
     * 提交奖品信息
     *
     * @param exchangeId       兑换ID
     * @param joinCollectionId 集字id
     * @param qq               收货人qq
     */
    public static void submitAwardInfo(Context context, String exchangeId, String joinCollectionId,
                                       String telePhone, String qq, ResponseCallback callback) {
        String api = "https://api-two.example/mapi/goods/submit_award_info";//默认提交兑换奖品信息
        // TextUtils.isEmpty treats null and empty alike, so for example exchangeId null with a
        // joinCollectionId posts to the collect endpoint, while exchangeId "5" posts to the goods
        // endpoint; both replies are parsed as KefuInfoVo.
        if (TextUtils.isEmpty(exchangeId)) {//无兑换ID时提交集字奖品信息
            api = "https://api-two.example/mapi/collect/submit_award_info";
        }
        TypeToken<AppResponseDto<KefuInfoVo>> type = new TypeToken<AppResponseDto<KefuInfoVo>>() {
        };
        // All four fields are set on both paths, so the id the chosen endpoint does not use is
        // still sent as it was passed in.
        ParamDataDto dto = new ParamDataDto();
        dto.exchangeId = exchangeId;//兑换id
        dto.joinCollectionId = joinCollectionId;//我的集字id
        dto.telephone = telePhone;//手机号
        dto.qq = qq;//qq;
        ParameterDto paramDto = new ParameterDto(dto);
        HttpRequest request = buildRequest(context, api, type, callback);
        request.setBody(paramDto.toString());
        request.execute();
    }

    public static void fetchDollMarquee(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://api-two.example/doll/machine/get_marquee_data",
                new TypeToken<AppResponseDto<List<DollMarqueeModel>>>() {
                }, callback);
        request.execute();
    }

    public static void fetchDollMachineList(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://api-two.example/doll/machine/list",
                new TypeToken<AppResponseDto<List<DollMachinePrizeInfo>>>() {
                }, callback);
        request.executeSilent();
    }

    /**
     * 删除账号
     */
    public static void logoutAccount(Context context, ResponseCallback callback) {
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/session/logout_account",
                new TypeToken<AppResponseDto<Object>>() {
                }, callback);
        // No body is set here, unlike login and logout, which send the empty parameter string.
        request.execute();
    }

    /**
     * 提交商城意见反馈。
     *
     * @param imgs 多文件逗号分隔，非必须
     */
    public static void submitMallFeedback(Context context, String content, String imgs, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType =
                new TypeToken<AppResponseDto<Object>>() {
                };
        ParamDataDto dto = new ParamDataDto();
        dto.content = content;
        dto.imgs = imgs;
        ParameterDto p = new ParameterDto(dto);
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/userinfo/add_mallfeedback", responseType, callback);
        request.setBody(p.toString());
        request.execute();
    }

    public static void updateAvatar(Context context, String url, ResponseCallback callback) {
        // Passes an empty nickname, which editUserInfo leaves out of the body, so only headAvatar
        // is sent.
        editUserInfo(context, "", url, callback);
    }

    /**
     * 修改用户信息
     *
     * @param nickname    昵称
     * @param headAvatar  头像
     * @param callback    回调
     */
    public static void editUserInfo(Context context, String nickname,
                                    String headAvatar, final ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType =
                new TypeToken<AppResponseDto<Object>>() {
                };
        ParamDataDto paramDataDto = new ParamDataDto();
        // Null or empty arguments leave their field unset, so one call can change a single field;
        // for example, editUserInfo(ctx, "abc", null, cb) sends only nickname.
        if (!TextUtils.isEmpty(nickname)) {
            paramDataDto.nickname = nickname;
        }
        if (!TextUtils.isEmpty(headAvatar)) {
            paramDataDto.headAvatar = headAvatar;
        }
        ParameterDto parameterDto = new ParameterDto(paramDataDto);
        HttpRequest httpRequest = buildRequest(context, "https://api-two.example/mapi/userinfo/edit_info", responseType, new ResponseCallback() {

            @Override
            public void onSuccessResponse(Object result) {
                // App data refresh is started before the caller hears of the success.
                AppDataManager.refreshAppData();
                if (callback != null) {
                    callback.onSuccessResponse(result);
                }
            }

            @Override
            public void onErrorResponse(ResponseBean errorInfo) {
                if (callback != null) {
                    callback.onErrorResponse(errorInfo);
                }
            }
        });
        httpRequest.setBody(parameterDto.toString());
        httpRequest.execute();
    }

    public static void updateNickname(Context context, String nickname, ResponseCallback callback) {
        // The mirror of updateAvatar: the empty avatar is dropped, so only nickname is sent.
        editUserInfo(context, nickname, "", callback);
    }


    public static void callActive(Context context, String id, ResponseCallback callback) {
        TypeToken<AppResponseDto<Object>> responseType =
                new TypeToken<AppResponseDto<Object>>() {
                };
        ParamDataDto paramDataDto = new ParamDataDto();
        // The given id goes into bindingId, not id.
        paramDataDto.bindingId = id;
        ParameterDto parameterDto = new ParameterDto(paramDataDto);

        HttpRequest httpRequest = buildRequest(context, "https://api-two.example/mapi/call_active/call", responseType, callback);
        httpRequest.setBody(parameterDto.toString());
        // After buildRequest, the request headers are set to the signed params, as in
        // unpackTreasure.
        httpRequest.setHeaders(buildSignedParams(context));
        httpRequest.execute();
    }

    public static void unpackTreasure(Context context, ResponseCallback callback) {
        TypeToken<AppResponseDto<Integer>> responseType =
                new TypeToken<AppResponseDto<Integer>>() {
                };

        ParamDataDto dto = new ParamDataDto();
        // The body carries LaunchHelper's stats JSON and the nickname from GlobalDataStore, the
        // same pair drawPrize in TurntableBusiness sends.
        dto.balanceJson = LaunchHelper.buildStatsJson();
        dto.name = GlobalDataStore.getInstance().getNickname();
        HttpRequest request = buildRequest(context, "https://api-two.example/treasure/interval/unpack", responseType, callback);
        request.setHeaders(buildSignedParams(context));
        request.setBody(new ParameterDto(dto).toString());
        request.execute();
    }


    /**
     * 记录最后的启动时间
     */
    public static void recordLastStartupTime(Context context) {
        TypeToken<AppResponseDto<Object>> type = new TypeToken<AppResponseDto<Object>>() {
        };

        ParamDataDto dto = new ParamDataDto();
        // Access way, client IP, language, MAC address and phone type are gathered from the device
        // helpers into the body.
        dto.accessWay = DeviceInfo.getAccessWay(context);
        dto.clientIp = DeviceInfo.getClientIp(context);
        dto.language = DeviceInfo.getLanguage(context);
        dto.macAddress = DeviceInfo.getMacAddress(context);
        dto.phoneType = PhoneUtils.getPhoneType(context);

        // Uses ParameterDto.getParamDto and getParamString instead of the constructor and
        // toString, like bindClipboardAccount.
        ParameterDto p = ParameterDto.getParamDto();
        p.data = dto;

        // With a null callback the reply goes nowhere; registerOrLogin calls this after a
        // successful login.
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/global/record_last_startup_time", type, null);
        request.setBody(ParameterDto.getParamString(p));
        request.execute();
    }

    /**
     * 注册登录
     */
    public static void registerOrLogin(Context context, ResponseCallback callback) {
        TypeToken<AppResponseDto<UserDto>> responseType = new TypeToken<AppResponseDto<UserDto>>() {
        };

        ParamDataDto dto = new ParamDataDto();
        ParameterDto p = new ParameterDto(dto);

        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/session/register_login", responseType, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object result) {
                boolean isLoginSuccess = false;
                if (result != null) {
                    AppResponseDto<UserDto> response = (AppResponseDto<UserDto>) result;
                    UserDto userDto = response.data;

                    // The user is stored even when the account is cancelled or logged out; only
                    // the follow-up steps below depend on those flags.
                    GlobalDataStore.getInstance().setUserAndPersist(context, userDto);
                    // Only an active account sets the login flag and then triggers the user data
                    // refresh, sign-in config load, draw count refresh and startup record, in that
                    // order.
                    if (!userDto.isAccountCancellation() && !userDto.isLogout()) {
                        isLoginSuccess = true;
                        AppPrefs.setLogined(context, isLoginSuccess);

                        AppDataManager.refreshUserData();
                        SignInHelper.loadSignInConfig();
                        LotteryManager.getInstance().refreshDrawCount();
                        recordLastStartupTime(AppContext.getContext());//记录启动时间
                    }
                }
                // The caller gets every success, including a null result or an inactive account,
                // so it has to inspect the result itself.
                if (callback != null) {
                    callback.onSuccessResponse(result);
                }
            }

            @Override
            public void onErrorResponse(ResponseBean errorInfo) {
                if (callback != null) {
                    callback.onErrorResponse(errorInfo);
                }
            }

        });
        request.setBody(p.toString());
        request.execute();
    }

    public static void fetchTreasureInfo(Context context, ResponseCallback callback) {
        TypeToken<AppResponseDto<TreasureInfoVo>> responseType =
                new TypeToken<AppResponseDto<TreasureInfoVo>>() {
                };
        // No body is set; the reply is parsed into a TreasureInfoVo.
        HttpRequest request = buildRequest(context, "https://api-two.example/treasure/interval/get_treasure_info", responseType, callback);
        request.execute();
    }

    /**
     * 上传图片
     *
     * @param fileBusinessType 文件业务类型
     * @param compressType     图片压缩类型
     * @param filePaths        图片路径
     */
    public static void uploadImages(final Context context, int fileBusinessType,
                                    int compressType, List<String> filePaths, ResponseCallback callback) {
        TypeToken<AppResponseDto<String>> responseType =
                new TypeToken<AppResponseDto<String>>() {
                };

        // These values go out as request params next to the file list, and executeUpload is used
        // instead of execute; the reply data is a String.
        Map<String, Object> params = new HashMap<>();
        params.put("compressType", compressType);
        params.put("fileBusinessType", fileBusinessType);
        params.put("androidFileKey", "image");
        HttpRequest request = buildRequest(context, "https://api-two.example/mapi/file/upload", responseType, callback);
        request.setParams(params);
        request.setFiles(filePaths);
        request.executeUpload();
    }

    public static void uploadImage(final Context context, String filePath, ResponseCallback callback) {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        // Wraps the single path in a one-element list and passes the fixed values 3 and 0 as
        // fileBusinessType and compressType.
        uploadImages(context, 3, 0, filePaths, callback);
    }
}
