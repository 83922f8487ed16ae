/*
 * Drives the profile tab, which shows avatar, nickname and balance from GlobalDataStore, a banner
 * of resource sites, a task list and a set of menu entries. onCreateView inflates and wires the
 * views. onActivityCreated fills them, loads tasks and registers with EventHub, and onDestroy
 * unregisters, so those two steps must stay paired. WeChat responses and state changes resume any
 * pending task, UserUIEvent refreshes the user info and the tasks, and TaskRefreshEvent reloads
 * the tasks. Menu clicks open other screens or dialogs, and access to the profile is gated on a
 * WeChat binding.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.task.model.TaskListVo;
import cn.lanlelin.task.view.TaskView;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.event.BaseEvent;
import cn.ixsatro.idolcommune.data.event.TaskRefreshEvent;
import cn.ixsatro.idolcommune.data.event.UserUIEvent;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.ResourceSiteListVo;
import cn.ixsatro.idolcommune.ui.activity.AboutActivity;
import cn.ixsatro.idolcommune.ui.activity.ExchangeRecordActivity;
import cn.ixsatro.idolcommune.ui.activity.FeedbackActivity;
import cn.ixsatro.idolcommune.ui.activity.PersonalDataActivity;
import cn.ixsatro.idolcommune.ui.activity.WeChatBindActivity;
import cn.ixsatro.idolcommune.ui.adapter.ResourceSiteBannerAdapter;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseEventFragment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.dialog.TipDialog;
import app.dialog.BaseDialog;
import app.events.EventHub;
import app.account.InviteShareHelper;
import app.ad.core.GlobalDataStore;
import app.ad.core.ImageLoader;
import app.base.framework.core.callback.ResponseCallback;
import app.base.framework.core.global.AppContext;
import app.signin.SignInHelper;
import task.helper.TaskCache;
import task.helper.TaskHelper;
import lib.web.browser.WebLauncher;

import java.util.List;

/**
 * Info:我的
 */
public class MineFragment extends BaseEventFragment implements EventHub.WxRespListener, EventHub.StateListener {

    /**
     * These views are looked up in initViews. avatarView, nameLabelView and nameView share one
     * click action.
     */
    public ImageView avatarView;
    public TextView nameLabelView;
    public TextView nameView;
    public TextView signInView;
    public View bannerLayout;
    public TextView currencyView;
    public TaskView taskView;
    public ResourceSiteBannerAdapter bannerAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews(root);
        return root;
    }

    /**
     * This runs after onCreateView, so the views exist. refreshTasks may already request tasks
     * when the cache is empty, and loadTasks is then called again regardless. The listeners added
     * here are removed in onDestroy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshTasks();
        refreshBanner();
        loadTasks();
        EventHub.getInstance().addWxRespListener(this);
        EventHub.getInstance().addStateListener(this);
    }

    /**
     * Any WeChat SDK response resumes the pending task, whatever its result code.
     */
    @Override
    public void onWxResp(BaseResp resp) {
        TaskHelper.resumePendingTask(activity);
    }

    @Override
    public void onStateChanged() {
        TaskHelper.resumePendingTask(activity);
    }

    /**
     * Redraws the user info first. If the cache holds tasks they are shown at once; a null or
     * empty cache asks the server instead.
     */
    public final void refreshTasks() {
        refreshUserInfo();

        List<TaskListVo> list = TaskCache.getInstance().getTaskList();
        if (list == null || list.isEmpty()) {
            loadTasks();
        } else {
            taskView.setTaskList(list);
        }
    }

    /**
     * Copies the avatar, balance and nickname from GlobalDataStore into the views; the balance is
     * shown through String.valueOf with no formatting.
     */
    public final void refreshUserInfo() {
        ImageLoader.loadImage(activity, GlobalDataStore.getInstance().getHeadAvatar(), avatarView);
        currencyView.setText(String.valueOf(GlobalDataStore.getInstance().getBalance()));
        nameView.setText(GlobalDataStore.getInstance().getDisplayNickname());
    }

    public final ResourceSiteBannerAdapter getBannerAdapter() {
        if (bannerAdapter == null) {
            bannerAdapter = new ResourceSiteBannerAdapter();
        }

        return bannerAdapter;
    }

    /**
     * Runs the base handler first. A UserUIEvent refreshes the profile views and reloads tasks,
     * and a TaskRefreshEvent only reloads tasks.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof UserUIEvent) {
            refreshUserInfo();
            loadTasks();
        } else if (event instanceof TaskRefreshEvent) {
            loadTasks();
        }
    }

    /**
     * Uses the resource sites for argument 12. A null or empty list hides the whole banner layout
     * and returns without changing the adapter's data.
     */
    public final void refreshBanner() {
        List<ResourceSiteListVo> dataList = GlobalDataStore.getInstance().getCurrentResourceSites(12);
        if (dataList == null || dataList.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
            return;
        }

        bannerLayout.setVisibility(View.VISIBLE);
        getBannerAdapter().setDatas(dataList);
    }

    /**
     * Wires the banner the same way as the mall screen: it is bound to this fragment's lifecycle,
     * the shared adapter is attached before start, and clicks are forwarded to the item with the
     * activity.
     */
    public final void setupBanner(Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> banner) {
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(getBannerAdapter());
        banner.setOnBannerListener(new OnBannerListener<ResourceSiteListVo>() {
            @Override
            public void OnBannerClick(ResourceSiteListVo data, int position) {
                data.onClick(activity);
            }
        });
        banner.start();
    }

    public final void initViews(View rootView) {
        avatarView = rootView.findViewById(R.id.iv_head);
        nameLabelView = rootView.findViewById(R.id.tv_name_label);
        nameView = rootView.findViewById(R.id.tv_name);
        signInView = rootView.findViewById(R.id.tv_sign_in);
        bannerLayout = rootView.findViewById(R.id.view_banner_layout);
        currencyView = rootView.findViewById(R.id.tv_currency);
        taskView = rootView.findViewById(R.id.view_task);
        setupBanner(rootView.findViewById(R.id.view_banner));
        avatarView.setOnClickListener(this);
        nameLabelView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        signInView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_invite_friend).setOnClickListener(this);
        rootView.findViewById(R.id.tv_exchange_record).setOnClickListener(this);
        rootView.findViewById(R.id.tv_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.tv_custom_service).setOnClickListener(this);
        rootView.findViewById(R.id.tv_setting).setOnClickListener(this);

        // The task view's buttons delegate to TaskHelper: one claims the task's reward, the other
        // starts handling the task.
        taskView.setCallback(new TaskView.TaskActionCallback() {

            @Override
            public void onReceiveReward(TaskListVo task) {
                TaskHelper.receiveTaskReward(activity, task);
            }

            @Override
            public void onGoToTask(TaskListVo task) {
                TaskHelper.handleTask(activity, task);
            }
        });
    }

    /**
     * On success the view reads the list from TaskCache, not from the reply, so
     * TaskHelper.loadTaskList must fill the cache first. Errors leave the current list on screen.
     */
    public final void loadTasks() {
        TaskHelper.loadTaskList(activity, new ResponseCallback() {
            @Override
            public void onSuccessResponse(Object data) {
                taskView.setTaskList(TaskCache.getInstance().getTaskList());
            }

            @Override
            public void onErrorResponse(ResponseBean error) {
            }
        });
    }

    /**
     * The three profile views open the personal data screen only when WeChat is bound. Otherwise a
     * confirm/cancel tip dialog appears, and confirming launches WeChatBindActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_name_label:
            case R.id.tv_name:

                if (GlobalDataStore.getInstance().hasBindWeChat()) {
                    PersonalDataActivity.launch(activity);
                } else {
                    TipDialog alertDialog = new TipDialog(activity, null);
                    alertDialog.setContentText("您尚未登陆，请先登陆哦");
                    alertDialog.setConfirmText(AppContext.getString(R.string.text_confirm));
                    alertDialog.setCancelText(AppContext.getString(R.string.text_cancel));
                    alertDialog.setCallback(new BaseDialog.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            WeChatBindActivity.launch(activity);
                        }
                    });
                    alertDialog.show();
                }
                break;
            case R.id.tv_sign_in:
                SignInHelper.showTipDialog(activity);
                break;
            case R.id.tv_invite_friend:
                InviteShareHelper.showInviteShareDialog(activity);
                break;
            case R.id.tv_exchange_record:
                ExchangeRecordActivity.launch(activity);
                break;
            case R.id.tv_feedback:
                FeedbackActivity.launch(activity);
                break;
            case R.id.tv_custom_service:
                // Customer service opens the contact_customer H5 URL from the business global
                // info. A missing info object or an empty URL returns early and opens nothing.
                BusinessGlobalInfoDto businessGlobalInfoDto = GlobalDataStore.getInstance().getBusinessGlobalInfo();
                if (businessGlobalInfoDto == null || TextUtils.isEmpty(businessGlobalInfoDto.getH5UrlByKey("contact_customer"))) {
                    return;
                } else {
                    WebLauncher.openUrl(activity, businessGlobalInfoDto.getH5UrlByKey("contact_customer"));
                }
                break;
            case R.id.tv_setting:
                AboutActivity.start(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Removes both EventHub listeners before the base teardown, matching the registration in
     * onActivityCreated.
     */
    @Override
    public void onDestroy() {
        EventHub.getInstance().removeWxRespListener(this);
        EventHub.getInstance().removeStateListener(this);
        super.onDestroy();
    }

}
