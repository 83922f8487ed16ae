/*
 * Launch entry point that can be reached from a home-screen widget. With no stored account code it
 * sends the user to WelcomeActivity. Otherwise it refreshes or registers the user and opens either
 * the widget's target screen or MainActivity, finishing itself on each path. Widget launches
 * rotate through their targets using an index kept in GlobalDataStore.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.util.Logger;
import app.base.framework.core.global.AppContext;
import app.ad.core.AppDataManager;
import app.ad.core.AppPrefs;
import app.ad.core.GlobalDataStore;
import app.ad.core.SdkInitializer;
import cn.lanlelin.collect.cards.ui.activity.CollectCardsActivity;
import cn.lanlelin.truntables.ui.activity.TurntableActivity;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;

/**
 * 小部件启动页
 */
public class WidgetWelcomeActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchLaunch();
    }

    public final void dispatchLaunch() {
        // TextUtils.isEmpty treats both null and an empty code as no account.
        if (TextUtils.isEmpty(AppPrefs.getAccountCode(appContext))) {
            WelcomeActivity.start(appContext);
            finish();
        } else {
            Intent intent = getIntent();
            // Only the presence of this extra marks a widget launch; its value is just logged.
            if (intent.hasExtra("WidgetProvider")) {
                handleWidgetIntent(intent);
                SdkInitializer.refreshOrRegisterUser(AppContext.getContext());
            } else {
                SdkInitializer.refreshOrRegisterUser(AppContext.getContext());
                openMainAndFinish();
            }
        }
    }

    public final void handleWidgetIntent(Intent intent) {
        if (!SdkInitializer.x5Ready) {
            // When x5 is not ready, MainActivity is started first, ahead of the delayed target
            // screen.
            MainActivity.start(appContext);
        }
        // The runnable is posted on the main-looper handler from BaseActivity.
        // BaseActivity.onDestroy removes pending callbacks, so finishing before the 50 ms pass
        // would drop this launch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.debug("text : " + intent.getStringExtra("WidgetProvider"));
                int index = GlobalDataStore.getInstance().getWidgetIndex(appContext);
                // An index of 1 opens collect cards and 2 opens the turntable. Any other value
                // opens MainActivity at position 1.
                switch (index) {
                    case 1:
                        CollectCardsActivity.launch(appContext);
                        break;
                    case 2:
                        TurntableActivity.start(activity);
                        break;
                    default:
                        MainActivity.startAtPosition(appContext, 1);
                        break;
                }
                // The index is advanced after the launch, so the next widget tap picks the
                // following target.
                GlobalDataStore.getInstance().cycleWidgetIndex(appContext);
                AppDataManager.release();
                finish();
            }
        }, 50);
    }

    public final void openMainAndFinish() {
        MainActivity.start(appContext);
        finish();
    }
}
