/*
 * Static entry points that turn a data change into one of two actions. One is an EventBus post
 * (for example UserUIEvent, TaskRefreshEvent, SignInEvent or AddressRefreshEvent) for the screens
 * subscribed to it. The other is a fresh user-info fetch through AccountApi.refreshUserInfo. Many
 * methods are other names for one of these two actions, and several have empty bodies, so calling
 * them does nothing. Besides posting, the class touches only the task list in TaskCache and the
 * widget id list in GlobalDataStore.
 */
package app.ad.core;

import cn.ixsatro.idolcommune.data.event.SignInEvent;
import cn.ixsatro.idolcommune.data.event.TaskRefreshEvent;
import cn.ixsatro.idolcommune.data.event.UserUIEvent;
import cn.lanlelin.collect.cards.model.event.CommitDataSuccessEvent;
import cn.lanlelin.probability.event.ProbabilityConfigChangeEvent;

import cn.ixsatro.idolcommune.data.event.AddressRefreshEvent;
import cn.ixsatro.idolcommune.data.event.CurrencyChangeEvent;

import org.greenrobot.eventbus.EventBus;

import app.account.AccountApi;
import app.base.framework.core.global.AppContext;
import task.helper.TaskCache;

import java.util.ArrayList;

/**
 * 数据变更中心：数据变化后通知界面刷新，或重新拉取数据。
 */
public class AppDataManager {

    /**
     * 用户数据已更新（已存入 GlobalDataStore），通知界面刷新
     */
    public static void refreshUserData() {
        // Only posts the event and fetches nothing, so the new data must already be stored before
        // this is called.
        EventBus.getDefault().post(new UserUIEvent());
    }

    /**
     * 重新获取用户信息，成功后经 refreshUserData 通知界面
     */
    public static void refreshUserInfo() {
        AccountApi.refreshUserInfo(AppContext.getContext());
    }

    /**
     * 服务端数据已变化（如修改资料），重新获取
     */
    public static void refreshAppData() {
        refreshUserInfo();
    }

    /**
     * 清除与用户相关的缓存（任务列表）
     */
    public static void clearUserCache() {
        // Stores an empty list rather than null and posts no TaskRefreshEvent, so a task list
        // already on screen is not told to reload.
        TaskCache.getInstance().setTaskList(new ArrayList<>());
    }

    /**
     * 账号变化后清除本地用户数据并重新获取
     */
    public static void clearData() {
        // Clears the cached tasks of the previous account before starting the user-info fetch for
        // the current one.
        clearUserCache();
        refreshUserInfo();
    }

    /**
     * 清除缓存后通知任务列表重新加载
     */
    public static void clearCache() {
        // Clears nothing itself; it posts the same TaskRefreshEvent as refreshTaskData.
        EventBus.getDefault().post(new TaskRefreshEvent());
    }

    /**
     * Every method is static, so this instance holds no state.
     */
    private static final AppDataManager INSTANCE = new AppDataManager();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 集卡奖励后刷新用户资产
     */
    public static void refresh() {
        refreshUserInfo();
    }

    /**
     * 获得奖励后任务进度可能变化
     */
    public static void onRewardReceived(String rewardType) {
        // Only reloads the task list. User info is not fetched again here, unlike
        // notifyRewardReceived.
        refreshTaskData();
    }

    public static void notifyAccountChanged() {
        refreshUserInfo();
    }

    /**
     * A turntable draw reloads the task list but does not fetch user info again.
     */
    public static void notifyTurntableDrawn() {
        refreshTaskData();
    }

    public static void notifyRewardReceived(String rewardType) {
        // Fetches user info again rather than reloading tasks, the reverse of onRewardReceived.
        refreshUserInfo();
    }

    /**
     * 奖励在领取时已入账，关闭弹窗无需再刷新
     */
    public static void notifyRewardDialogClosed() {
    }

    public static void onRewardDialogDismissed() {
    }

    public static void markPrizeReceived(String prizeKey) {
        refreshUserInfo();
    }

    /**
     * 签到成功：通知等待签到的界面，并刷新余额
     */
    public static void onSignInSuccess() {
        // Posts SignInEvent before starting the user-info fetch, so the waiting screens are told
        // of the sign-in whatever the fetch does.
        EventBus.getDefault().post(new SignInEvent());
        refreshUserInfo();
    }

    /**
     * 做任务、领奖之后，通知任务列表重新加载
     */
    public static void refreshTaskData() {
        EventBus.getDefault().post(new TaskRefreshEvent());
    }

    /**
     * 任务列表刚加载完（已在 TaskCache），这里不再发 TaskRefreshEvent，以免列表反复重载
     */
    public static void refreshTaskList() {
    }

    /**
     * 领奖资料已提交：通知等待提交结果的集卡界面
     */
    public static void markAwardSubmitted() {
        // CommitDataSuccessEvent carries no data; receivers only learn that the submit finished.
        EventBus.getDefault().post(new CommitDataSuccessEvent());
    }

    /**
     * 抽奖配置已更新（已存入 ProbabilityConfigHolder），通知界面刷新次数
     */
    public static void onConfigLoaded() {
        // Only posts the event; the config must already be stored in the holder before this call.
        EventBus.getDefault().post(new ProbabilityConfigChangeEvent());
    }

    /**
     * 看视频加次数后，随后的配置刷新会通知界面，这里无需再做
     */
    public static void onDrawCountLoaded() {
    }

    /**
     * 抽奖得奖后刷新用户资产（饭团余额在用户信息里）
     */
    public static void refreshUserAssets() {
        refreshUserInfo();
    }

    /**
     * 兑换后商品数据（库存、销量）已变，通知商城列表与搜索结果刷新
     */
    public static void refreshExchangeData() {
        // Product changes are announced with CurrencyChangeEvent, so any screen subscribed to that
        // event reloads too.
        EventBus.getDefault().post(new CurrencyChangeEvent());
    }

    /**
     * 地址已新增或修改
     */
    public static void notifyAddressChanged() {
        // Both new and edited addresses are posted as TYPE_ADD with no address id.
        EventBus.getDefault().post(new AddressRefreshEvent(AddressRefreshEvent.TYPE_ADD));
    }

    /**
     * 地址已删除
     */
    public static void notifyAddressDeleted(String addressId) {
        // A deletion carries TYPE_DELETE together with the id of the removed address.
        EventBus.getDefault().post(new AddressRefreshEvent(AddressRefreshEvent.TYPE_DELETE, addressId));
    }

    /**
     * 桌面小部件跳转完成后释放内存中的小部件 id 列表，下次刷新时按当前账号重新读取
     */
    public static void release() {
        GlobalDataStore.getInstance().widgetIds = null;
    }
}
