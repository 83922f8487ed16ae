/*
 * Shows customer-service QQ and QQ-group contacts after an award submission, lets the user copy
 * each one, and loads a banner ad. onCreate reads the KefuInfoVo extra, finds the views, then
 * fills the texts and starts the ad load, in that order because bindKefuInfo writes into views
 * found by initView. The ad loader is created on first load, and the activity forwards resume,
 * pause and destroy to it so it follows the activity lifecycle. The tv_more view goes to the main
 * screen's first tab.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.data.model.KefuInfoVo;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

import app.base.ad.FeedAdLoader;
import app.base.framework.core.global.AppContext;
import app.util.ClipboardHelper;
import app.base.framework.common.util.TitleBarHelper;

public class CommitSuccessActivity extends BaseActivity {

    /**
     * Null when the activity was started without the "key_custom_service" extra.
     */
    public KefuInfoVo kefuInfo;
    public TextView qqText, qqGroupText;
    /**
     * Created lazily by loadAd and null until then, which is why the lifecycle callbacks check it
     * first.
     */
    public FeedAdLoader adManager;
    public FrameLayout expressContainer;
    public RelativeLayout bannerAdContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_commit_success);
        readKefuInfo();
        initView();
        bindKefuInfo();

    }

    public final void readKefuInfo() {
        // The cast assumes the extra is a KefuInfoVo; launch stores it under this same key.
        kefuInfo = (KefuInfoVo) getIntent().getSerializableExtra("key_custom_service");
    }

    public final void initView() {
        TitleBarHelper.bind(findViewById(R.id.titlebar));
        qqText = findViewById(R.id.tv_qq);
        qqGroupText = findViewById(R.id.tv_qq_group);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_qq_copy).setOnClickListener(this);
        findViewById(R.id.tv_qq_group_copy).setOnClickListener(this);
        findViewById(R.id.tv_more).setOnClickListener(this);

        expressContainer = findViewById(R.id.express_container);
        bannerAdContainer = findViewById(R.id.banner_feed_ad_contain);
    }


    public final void bindKefuInfo() {
        // Empty strings are the fallback, so the formatted labels still render when kefuInfo is
        // null.
        String qq = "", qqGroup = "";
        if (kefuInfo != null) {
            qq = kefuInfo.getKefuQq();
            qqGroup = kefuInfo.getKefuQqGroup();
        }
        // The value is inserted into a string resource format, so tv_qq shows a label plus the
        // number rather than the bare value.
        qqText.setText(AppContext.getFormattedString(R.string.commit_success_custom_qq, qq));
        qqGroupText.setText(AppContext.getFormattedString(R.string.commit_success_custom_qq_group, qqGroup));
        // The ad slot id is passed through unchanged to FeedAdLoader.
        loadAd("tp024");

    }

    public void loadAd(String adId) {
        // One loader is reused per activity, so repeated calls do not create extra loaders.
        if (adManager == null) {
            adManager = new FeedAdLoader();
        }
        // The loader gets both containers and the slot id; the last argument is passed as null.
        adManager.loadBannerAd(activity, expressContainer, bannerAdContainer, adId, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader's ad when the activity is destroyed.
        if (adManager != null) {
            adManager.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_more: {
                // Opens the main screen without calling finish, so this activity is not closed
                // here.
                MainActivity.startAtFirstTab(activity);
            }
            break;
            case R.id.tv_qq_copy: {
                // Copies the bare QQ value, not the formatted label shown in tv_qq. With no
                // KefuInfoVo there is nothing to copy.
                if (kefuInfo != null)
                    ClipboardHelper.copyText(activity, kefuInfo.getKefuQq(), AppContext.getString(R.string.commit_success_custom_qq_copy_success));
            }
            break;
            case R.id.tv_qq_group_copy: {
                // Same guard as the QQ case: nothing is copied when kefuInfo is null.
                if (kefuInfo != null)
                    ClipboardHelper.copyText(activity, kefuInfo.getKefuQqGroup(), AppContext.getString(R.string.commit_success_custom_qq_group_copy_success));
            }
            break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The KefuInfoVo goes in as a Serializable extra, and readKefuInfo reads it back with
     * getSerializableExtra.
     */
    public static void launch(Context context, KefuInfoVo kefuInfoVo) {

        context.startActivity(new Intent(context, CommitSuccessActivity.class)
                .putExtra("key_custom_service", kefuInfoVo)

        );


    }
}
