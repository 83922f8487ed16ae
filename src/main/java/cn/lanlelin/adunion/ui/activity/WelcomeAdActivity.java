/*
 * Splash-ad screen. The hot-start flag in the intent decides where to go afterward: a cold start
 * opens MainActivity, while a hot start only finishes. If either ad switch is off, it skips
 * loading and leaves at once. Otherwise it loads a splash ad into the container and leaves when
 * the ad is dismissed or fails.
 */
package cn.lanlelin.adunion.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.helper.AdSettings;
import app.ads.splash.SplashAdCallback;
import app.ads.splash.TtSplashLoader;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.MainActivity;

/**
 * 开屏广告页。冷启动（openAd）广告结束后进入首页；热启动（start）只关闭自己，回到原来的页面。
 */
public class WelcomeAdActivity extends AppCompatActivity implements SplashAdCallback {
    public static final String EXTRA_HOT_START = "hotStart";

    public boolean hotStart;
    /**
     * Guards next, so that a dismiss and an error reported for the same ad start MainActivity and
     * finish only once.
     */
    public boolean done;

    /**
     * 冷启动：广告之后进入首页
     */
    public static void openAd(Activity activity) {
        activity.startActivity(new Intent(activity, WelcomeAdActivity.class));
    }

    /**
     * 从后台回到前台：广告之后回到原页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WelcomeAdActivity.class);
        intent.putExtra(EXTRA_HOT_START, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_ad);
        hotStart = getIntent().getBooleanExtra(EXTRA_HOT_START, false);
        // Ads run only when both switches are on. Calling onADDismissed here reuses the normal
        // exit path.
        if (!AdSettings.adEnabled || !AdSettings.localAdSwitch) {
            onADDismissed();
            return;
        }
        TextView skipView = findViewById(R.id.tv_splash_skip);
        FrameLayout container = findViewById(R.id.splash_ad_container);
        new TtSplashLoader().loadSplashAd(this, skipView, AdSettings.ttSplashAdId, "splash", container, this);
    }

    @Override
    public void onADDismissed() {
        next();
    }

    @Override
    public void onError(int code, String message) {
        next();
    }

    public final void next() {
        if (done) {
            return;
        }
        done = true;
        if (!hotStart) {
            MainActivity.start(this);
        }
        finish();
    }

    /**
     * Back is ignored, so the screen closes only through next.
     */
    @Override
    public void onBackPressed() {
        // 开屏广告期间不能返回
    }
}
