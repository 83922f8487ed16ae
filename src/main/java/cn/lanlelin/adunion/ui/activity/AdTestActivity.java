/*
 * Debug screen that prints the test ad-slot ids held in static fields, one line per ad format,
 * followed by every record in AdLogger.records.
 */
package cn.lanlelin.adunion.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.AdLogger;
import cn.ixsatro.idolcommune.R;

/**
 * 广告测试页：显示各平台测试广告位 id 与广告日志
 */
public class AdTestActivity extends AppCompatActivity {
    /**
     * Any field never assigned prints as the text null, because StringBuilder.append of a null
     * String appends that word.
     */
    public static String splashCsjId, splashTopOnId, splashGdtId, splashKsId;
    public static String bannerCsjId, bannerTopOnId, bannerGdtId, bannerKsId;
    public static String interstitialCsjId, interstitialTopOnId, interstitialGdtId, interstitialKsId;
    public static String nativeCsjId, nativeGdtId, nativeTopOnId, nativeKsId;
    public static String rewardVideoCsjId, rewardVideoGdtId, rewardVideoTopOnId, rewardVideoKsId;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AdTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        StringBuilder text = new StringBuilder();
        // Every line prints the four platforms in the same order, CSJ, TopOn, GDT, KS, whatever
        // order the fields are declared in.
        text.append("开屏: ").append(splashCsjId).append(" / ").append(splashTopOnId).append(" / ").append(splashGdtId).append(" / ").append(splashKsId).append('\n');
        text.append("横幅: ").append(bannerCsjId).append(" / ").append(bannerTopOnId).append(" / ").append(bannerGdtId).append(" / ").append(bannerKsId).append('\n');
        text.append("插屏: ").append(interstitialCsjId).append(" / ").append(interstitialTopOnId).append(" / ").append(interstitialGdtId).append(" / ").append(interstitialKsId).append('\n');
        text.append("信息流: ").append(nativeCsjId).append(" / ").append(nativeTopOnId).append(" / ").append(nativeGdtId).append(" / ").append(nativeKsId).append('\n');
        text.append("激励视频: ").append(rewardVideoCsjId).append(" / ").append(rewardVideoTopOnId).append(" / ").append(rewardVideoGdtId).append(" / ").append(rewardVideoKsId).append('\n');
        // The log is read once in onCreate. Records added later appear only when the screen is
        // opened again.
        for (String record : AdLogger.records) {
            text.append(record).append('\n');
        }
        ((TextView) findViewById(R.id.tv_ad_test_info)).setText(text);
    }
}
