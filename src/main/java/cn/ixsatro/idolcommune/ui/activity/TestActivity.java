/*
 * Debug screen whose buttons open test targets: an ad test activity loaded with placement ids for
 * several networks, a local-ad toggle, a remote page and a local asset page in web views, a
 * turntable, a card-collection screen and a tip dialog. The toggle's state lives in the static
 * AdSettings.localAdSwitch and is mirrored to AppPrefs on each change. onCreate and onClick both
 * set the button label from that flag, so the two pairs of label strings must stay identical.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.lanlelin.adunion.ui.activity.AdTestActivity;
import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.brivirix.web.WebViewActivity;

import app.ad.core.AppPrefs;
import app.dialog.TipDialog;
import app.ads.helper.AdSettings;
import app.base.framework.core.global.AppContext;
import app.web.bridge.WebViewUtils;

public class TestActivity extends BaseActivity {
    /**
     * Its label follows isLocalAdEnabled; it is set in onCreate and after each toggle.
     */
    public Button adSwitchButton;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TestActivity.class));
    }

    public final boolean isLocalAdEnabled() {
        return AdSettings.localAdSwitch;
    }

    /**
     * Writes both the static AdSettings flag and AppPrefs. isLocalAdEnabled reads only the static
     * flag.
     */
    public final void setLocalAdEnabled(boolean enabled) {
        AdSettings.localAdSwitch = enabled;
        AppPrefs.setAdIgnoreSwitch(enabled);
    }

    /**
     * 广告测试id
     */
    public final void applyAdTestIds() {
        // Every id is written to a public static field of AdTestActivity and the launch comes
        // last, so all new values are in place before it starts.
        AdTestActivity.splashCsjId = "your_csj_code_id_1";
        AdTestActivity.splashTopOnId = "your_topon_placement_id_1";
        AdTestActivity.splashGdtId = "your_gdt_pos_id_1";
        AdTestActivity.splashKsId = "";
        AdTestActivity.bannerCsjId = "your_csj_code_id_2";
        AdTestActivity.bannerTopOnId = "your_topon_placement_id_2";
        AdTestActivity.bannerGdtId = "your_gdt_pos_id_2";
        AdTestActivity.bannerKsId = "your_ks_pos_id_1";
        AdTestActivity.interstitialCsjId = "your_csj_code_id_3";
        AdTestActivity.interstitialTopOnId = "your_topon_placement_id_1";
        AdTestActivity.interstitialGdtId = "your_gdt_pos_id_2";
        AdTestActivity.interstitialKsId = "your_ks_pos_id_2";
        AdTestActivity.nativeCsjId = "your_csj_code_id_4";
        AdTestActivity.rewardVideoGdtId = "your_gdt_pos_id_3";
        AdTestActivity.rewardVideoCsjId = "your_csj_code_id_5";
        AdTestActivity.rewardVideoTopOnId = "your_topon_placement_id_3";
        AdTestActivity.nativeGdtId = "your_gdt_pos_id_4";
        AdTestActivity.rewardVideoKsId = "your_ks_pos_id_3";
        AdTestActivity.nativeTopOnId = "your_topon_placement_id_4";
        AdTestActivity.nativeKsId = "your_ks_pos_id_4";
        AdTestActivity.launch(appContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ads:
                applyAdTestIds();
                break;
            case R.id.btn_ad_switch:
                // The flag is flipped and then read back, so the label matches the value just
                // stored; for example false becomes true and the first label is set.
                setLocalAdEnabled(!isLocalAdEnabled());
                if (isLocalAdEnabled()) {
                    adSwitchButton.setText("本地广告开关：开");
                } else {
                    adSwitchButton.setText("本地广告开关：关");
                }
                break;
            case R.id.btn_web:
                // This page goes through WebViewUtils, while the asset page below is opened
                // directly with WebViewActivity.
                WebViewUtils.openUrl(appContext, "http://test-server.example/test/index.html");
                break;
            case R.id.btn_web_test:
                WebViewActivity.start(appContext, "file:///android_asset/js-call-native.html");
                break;
            case R.id.btn_turntable:
                TurntableActivity.start(appContext);
                break;
            case R.id.btn_collect_cards:
                CollectCardsActivity.launch(appContext);
                break;
            case R.id.btn_dialog:
                TipDialog dialog = new TipDialog(activity, "tp003");
                dialog.setContentText(AppContext.getString(R.string.app_name));
                dialog.setConfirmText(null);
                dialog.show();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
        setContentView(R.layout.activity_test);

        adSwitchButton = findViewById(R.id.btn_ad_switch);
        // The label comes from the static flag, so at creation it shows the value held in memory,
        // which need not be the one stored in AppPrefs.
        if (isLocalAdEnabled()) {
            adSwitchButton.setText("本地广告开关：开");
        } else {
            adSwitchButton.setText("本地广告开关：关");
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
    }
}
