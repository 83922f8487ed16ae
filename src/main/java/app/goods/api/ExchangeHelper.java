/*
 * Runs the mall's goods-exchange flow and the "earn meals" video task that refills the balance. An
 * exchange checks login, logs the click, compares price with the cached balance, then opens order
 * confirmation or shows the shortage dialog. That dialog's confirm button leads into the earn
 * task. The earn task plays a rewarded video, reports the task, refreshes cached task and user
 * data, then shows the reward. Every server call is asynchronous through MallApi or TaskHelper
 * callbacks, and every error callback here is left empty, so failures are dropped without notice.
 */
package app.goods.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.lanlelin.mall.activity.OrderConfirmActivity;
import cn.lanlelin.mall.model.AddressInfo;
import cn.lanlelin.mall.model.GoodsListVo;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.TaskListVo;
import cn.lanlelin.task.model.TaskReturnBean;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;

import app.ad.core.AdVideoHelper;
import app.ad.core.AppDataManager;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.base.framework.core.callback.ResponseCallback;
import app.util.ToastUtils;
import task.helper.TaskCache;
import task.helper.TaskHelper;
import lib.app.main.core.FeatureConfig;

import java.util.List;

/**
 * 商品兑换帮助类
 */
public class ExchangeHelper {
    
    /**
     * 去赚饭团
     */
    public static void openEarnMealTask(Activity activity) {
        // Plain delegate, reached from the shortage dialog's confirm button.
        checkEarnMealTask(activity);
    }
    
    /**
     * 兑换商品
     */
    public static void exchangeGoods(Activity activity, GoodsListVo goodsVo) {
        // The login gate comes before any network call, so logged-out users trigger neither the
        // click log nor the address fetch.
        if (!AppPrefs.isLogined(activity)) {
            ToastUtils.show("请先登录");
            return;
        }
        // 记录用户点击商品的事件
        recordGoodsClick(activity, goodsVo);
        // The click log has already been sent on its own and does not wait for this branch. Equal
        // price and balance passes: price 100 with balance 100 opens order confirmation, and price
        // 101 opens the shortage dialog.
        if (goodsVo.getPrize() > GlobalDataStore.getInstance().getBalance()) {
            showInsufficientMealsDialog(activity);
        } else {
            OrderConfirmActivity.start(activity, goodsVo);
        }
    }
    
    /**
     * 检测赚饭团任务接口
     */
    public static void checkEarnMealTask(Activity activity) {
        // The task comes from the local cache, so its counts are as fresh as the last task-list
        // refresh.
        final TaskListVo task = TaskCache.getInstance().getWatchMallTask();
        // With no mall-watching task available, the user goes straight to the Mine tab (the last one).
        if (task == null) {
            MainActivity.startAtPosition(activity, FeatureConfig.getInstance().isCheerTabEnabled(activity) ? 3 : 2);
        } else {
            // Once the completed count reaches the limit, no video plays and the user is sent to
            // the Mine tab.
            if (task.getComplateNum() >= task.getLimitNum()) {
                ToastUtils.show("今日赚饭团次数已达上限，去看看其他任务吧");
                MainActivity.startAtPosition(activity, FeatureConfig.getInstance().isCheerTabEnabled(activity) ? 3 : 2);
            } else {
                // The task is reported only from the video's success callback; a failed or denied
                // video does nothing.
                AdVideoHelper.playVideoWithPermission(activity, "sp011", new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object object) {
                        TaskHelper.callDoTask(activity, task, new ResponseCallback() {
                            @Override
                            public void onSuccessResponse(Object response) {
                                // A null response skips both refreshes and the reward message.
                                if (response == null) {
                                    return;
                                }
                                // Refreshes are requested before the reward message, so the cached
                                // balance and task counts catch up with the reward just earned.
                                AppDataManager.refreshTaskList();
                                AppDataManager.refreshUserInfo();
                                // The cast assumes the response is an AppResponseDto carrying a
                                // TaskReturnBean; any other shape throws here.
                                TaskReturnBean data = (TaskReturnBean) ((AppResponseDto) response).data;
                                TaskHelper.showRewardMessage(activity, data.getTaskRewardList(), "tp010");
                            }
                            
                            @Override
                            public void onErrorResponse(ResponseBean msg) {
                            }
                        });
                    }
                    
                    @Override
                    public void onErrorResponse(ResponseBean msg) {
                    }
                });
            }
        }
    }
    
    /**
     * 记录用户点击商品的事件
     */
    public static void recordGoodsClick(Activity activity, GoodsListVo goodsVo) {
        // The address list is fetched first because the click log needs an address id.
        MallApi.getAddressList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                if (object == null) {
                    return;
                }
                List<AddressInfo> list = (List<AddressInfo>) ((AppResponseDto) object).data;
                // This fresh object is only a marker; the id check below treats it as "no default
                // found".
                AddressInfo addressInfo = new AddressInfo();
                // The first address flagged as default is sent with the click, else the first address.
                for (AddressInfo info : list) {
                    if (info.isWhetherDefault()) {
                        addressInfo = info;
                        break;
                    }
                }
                // Traced: [A, B(default)] picks B; [A, C] with no default picks A; an empty list
                // keeps the marker, so the click is logged with its id.
                addressInfo = addressInfo.getId() != null || list.isEmpty() ? addressInfo : list.get(0);
                // Uses the application context, and both outcomes of the click log are ignored.
                MallApi.increaseClickNum(activity.getApplicationContext(), goodsVo.getId(), addressInfo.getId(), new ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object object) {
                    
                    }
                    
                    @Override
                    public void onErrorResponse(ResponseBean msg) {
                    
                    }
                });
            }
            
            @Override
            public void onErrorResponse(ResponseBean msg) {
            
            }
        });
    }
    
    /**
     * 切换该商品的关注状态
     */
    public static void toggleFavorite(Context context, GoodsListVo goodsVo, ResponseCallback callback) {
        // The target status is taken from the state before the request: favorited gives 0, not
        // favorited gives 1. It is applied only once the server answers with success.
        int status = !goodsVo.isFavorite() ? 1 : 0;
        MallApi.focusGoods(context, goodsVo.getId(), new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object object) {
                // Status is updated before the caller's callback runs, so the callback and the
                // toast below both see the new state.
                goodsVo.setStatus(status);
                if (callback != null) {
                    callback.onSuccessResponse(object);
                }
                if (goodsVo.isFavorite()) {
                    ToastUtils.show("关注成功");
                } else {
                    ToastUtils.show("取消关注");
                }
            }
            
            @Override
            public void onErrorResponse(ResponseBean msg) {
            }
        });
    }
    
    /**
     * 通用不足弹窗
     */
    public static void showInsufficientMealsDialog(Activity activity) {
        // "tp009" is passed through to the dialog as its identifier.
        TipDialog dialog = new TipDialog(activity, "tp009");
        
        dialog.setContentText("抱歉，您的饭团不足\n(观看视频可获得最高999饭团哦)");
        
        dialog.setAdVisibility(View.VISIBLE);
        
        dialog.setConfirmText("赚饭团");
        
        dialog.setConfirmTextColor(Color.parseColor("#F86B74"));
        
        dialog.setCancelText("好的");
        
        // Only confirm is overridden, and it starts the earn flow, which may navigate to another
        // main-screen tab.
        dialog.setCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                openEarnMealTask(activity);
            }
        });
        dialog.show();
    }
}
