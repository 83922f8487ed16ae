/*
 * Shows the outcome of a goods exchange read from an Intent extra keyed by the ExchangeResultModel
 * class name, switching between failure views (back and update buttons) and a success layout, and
 * fills two contact lines from the app-wide info held by GlobalDataStore. onCreate runs readModel,
 * initView, refreshUi and loadAd in that order. onNewIntent repeats readModel and refreshUi so an
 * instance that is already open shows the new result. The feed ad loader is created lazily in
 * loadAd and is then paused, resumed and destroyed along with the activity. The copy buttons read
 * the raw values that refreshUi stores as view tags.
 */
package cn.lanlelin.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lanlelin.mall.model.ExchangeResultModel;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.ad.core.GlobalDataStore;
import app.account.InviteShareHelper;
import app.base.ad.FeedAdLoader;
import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import app.base.framework.common.util.TitleBarHelper;
import app.ui.view.StatusBarUtil;
import app.update.VersionUpdateBusiness;

/**
 * 兑换结果
 *
 **/
public class ExchangeResultActivity extends BaseActivity {

    /**
     * The extra key is the model's class name, which is the same key readModel reads back.
     */
    public static void start(Context context, ExchangeResultModel result) {
        context.startActivity(new Intent(context, ExchangeResultActivity.class)
                .putExtra(ExchangeResultModel.class.getName(), result));
    }
    //结果数据
    public ExchangeResultModel result;
    //结果展示
    public ImageView resultIcon;
    public TextView resultTitle;
    public TextView resultDesc;
    //兑换失败时显示
    public View backView;
    public View updateButton;
    //兑换成功时显示
    public View successLayout;
    public TextView qqText;
    public TextView qqGroupText;

    /**
     * 刷新UI
     */
    public final void refreshUi() {
        //刷新结果展示
        if (null != result) {
            // The icon's selected state carries success or failure, so one ImageView can show both
            // outcomes.
            resultIcon.setSelected(result.isSuccess());
            StatusBarUtil.setVisible(backView, !result.isSuccess());
            StatusBarUtil.setVisible(updateButton, !result.isSuccess());
            StatusBarUtil.setVisible(successLayout, result.isSuccess());
            // On failure the description is the server's fail reason. On success it is a fixed
            // string resource.
            if (!result.isSuccess()) {
                resultTitle.setText(R.string.order_exchange_failure);
                resultDesc.setText(result.getFailReason());
            } else {
                resultTitle.setText(R.string.order_exchange_success);
                resultDesc.setText(R.string.order_exchange_success_desc);
            }
        }
        // This part runs even when result is null, so the contact lines are filled whether or not
        // a result was passed in.
        AppGlobalInfoDto dto = GlobalDataStore.getInstance().getAppGlobalInfo();
        // Missing or empty values fall back to "", so formatString never receives null and both
        // tags are always set after this method runs.
        String qq = "";
        String qqGroup = "";
        if (null != dto && !TextUtils.isEmpty(dto.getQq())) {
            qq = dto.getQq();
        }
        if (null != dto && !TextUtils.isEmpty(dto.getQqgroup())) {
            qqGroup = dto.getQqgroup();
        }
        qqText.setText(AppContext.formatString(R.string.exchange_result_qq, qq));
        // The tag keeps the bare value so the copy buttons copy it rather than the formatted label
        // text.
        qqText.setTag(qq);
        qqGroupText.setText(AppContext.formatString(R.string.exchange_result_qq_group, qqGroup));
        qqGroupText.setTag(qqGroup);
    }

    public FeedAdLoader adHelper;

    public void loadAd() {
        FrameLayout container = findViewById(R.id.express_container);
        RelativeLayout bannerContainer = findViewById(R.id.banner_feed_ad_contain);
        // The layout must contain both containers. If either is missing, this throws instead of
        // showing the ad.
        if (null == container || null == bannerContainer) {
            throw new IllegalArgumentException("贴片广告必须得先添加[" + "express_container" + "]和[" + "banner_feed_ad_contain" + "]两个layout");
        }
        // The existing loader is reused, and onDestroy clears it, so there is at most one loader
        // per activity instance.
        if (null == adHelper) {
            adHelper = new FeedAdLoader();
        }
        // The call passes the activity, both containers and the tag string "tp012" with a null
        // final argument.
        adHelper.show(activity, container, bannerContainer, "tp012", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onDestroy destroys and clears adHelper, and only onCreate calls loadAd, so the ad is
        // resumed on every return to this screen until it closes.
        if (null != adHelper) {
            adHelper.resume();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the base class pause runs, the reverse of the order used in
        // onResume.
        if (null != adHelper) {
            adHelper.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (null != adHelper) {
            // The field is cleared after destroy so the lifecycle callbacks' null checks skip the
            // destroyed loader.
            adHelper.destroy();
            adHelper = null;
        }
        super.onDestroy();
    }

    /**
     * 读取数据
     */
    public final void readModel(Intent intent) {
        // If the extra is absent, result becomes null, and refreshUi then leaves the result views
        // as the layout defines them.
        result = (ExchangeResultModel) intent.getSerializableExtra(ExchangeResultModel.class.getName());
    }

    /**
     * 初始化View
     */
    public final void initView() {
        TitleBarHelper.fitStatusBar(findViewById(R.id.layout_result));
        resultIcon = findViewById(R.id.iv_result);
        resultTitle = findViewById(R.id.tv_result);
        resultDesc = findViewById(R.id.tv_result_desc);
        backView = findViewById(R.id.tv_back);
        updateButton = findViewById(R.id.tv_update);

        successLayout = findViewById(R.id.layout_success);
        qqText = findViewById(R.id.tv_qq);
        qqGroupText = findViewById(R.id.tv_qq_group);

        // Every clickable view here uses this activity as its listener, so all taps are handled in
        // onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        backView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        findViewById(R.id.tv_qq_copy).setOnClickListener(this);
        findViewById(R.id.tv_qq_group_copy).setOnClickListener(this);
        findViewById(R.id.tv_more_reward).setOnClickListener(this);
        findViewById(R.id.tv_show_off).setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRestoreEnabled(false);
        setContentView(R.layout.activity_exchange_result);
        // initView must run before refreshUi because refreshUi writes into the view fields that
        // initView assigns.
        readModel(getIntent());
        initView();
        refreshUi();
        loadAd();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the result and contact text are refreshed here. The views and the ad loader from
        // onCreate are kept.
        readModel(intent);
        refreshUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_show_off:
                //分享炫耀
                InviteShareHelper.showInviteShareDialog(activity);
                break;
            case R.id.tv_qq_copy:
                //复制qq
                if (null == qqText.getTag()) {
                    return;
                }
                ClipboardHelper.copy(activity, qqText.getTag().toString(), true);
                break;
            case R.id.tv_qq_group_copy:
                //复制qq群
                if (null == qqGroupText.getTag()) {
                    return;
                }
                ClipboardHelper.copy(activity, qqGroupText.getTag().toString(), true);
                break;
            case R.id.tv_more_reward:
                //去赚赚
                MainActivity.start(activity);
                break;
            case R.id.tv_update:
                VersionUpdateBusiness.showUpdateIfAvailable(activity, true);
                break;
            default:
                // Views not matched above, such as iv_back, fall through to BaseActivity's click
                // handling.
                super.onClick(v);
        }
    }
}
