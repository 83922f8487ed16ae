/*
 * Common base for the app's activities. onCreate points appContext and activity at this instance,
 * makes a main-looper handler, logs a per-instance tag, registers a connectivity receiver and
 * registers with LaunchHelper. onDestroy drops pending handler work and unregisters the receiver.
 * Activity results and permission results are passed to shared dispatchers. It also handles the
 * close and back ids and can stop saved state from being restored.
 */
package cn.ixsatro.idolcommune.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util.Logger;
import app.base.framework.common.util.TitleBarHelper;
import app.base.framework.permission.PermissionResultDispatcher;
import app.ad.core.ActivityResultDispatcher;
import app.ad.core.LaunchHelper;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.receiver.NetworkChangeReceiver;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This holds the activity itself, not the application context.
     */
    public Context appContext;
    public Activity activity;
    public Handler handler;

    public String activityTag;

    /**
     * Created anew on each register call; an unregister call releases whichever instance was
     * created last.
     */
    public NetworkChangeReceiver networkReceiver;
    public IntentFilter intentFilter;

    /**
     * Calls must pair once each: onCreate registers and onDestroy unregisters.
     */
    public final void registerNetworkReceiver(boolean register) {
        if (register) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new NetworkChangeReceiver();
            registerReceiver(networkReceiver, intentFilter);
        } else {
            unregisterReceiver(networkReceiver);
        }
    }

    public void setStatusBarMode(boolean darkMode) {
        TitleBarHelper.init(this);
        TitleBarHelper.setStatusBarColorMode(this, darkMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super, so listeners kept by the dispatcher see results
        // from any subclass.
        ActivityResultDispatcher.getInstance().dispatchResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick call super to keep these two shared buttons working.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        activity = this;
        handler = new Handler(Looper.getMainLooper());

        // The default Object.toString gives the class name plus an identity hash, so the tag tells
        // instances apart in the logs.
        activityTag = toString();
        Logger.logActivityTag(activityTag);
        registerNetworkReceiver(true);
        LaunchHelper.registerActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes all pending callbacks and messages, such as delayed runnables
        // posted by subclasses.
        handler.removeCallbacksAndMessages(null);
        registerNetworkReceiver(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go to PermissionResultDispatcher, which routes them to the pending
        // PermissionRequest callbacks.
        PermissionResultDispatcher.dispatch(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logEvent("onResume", activityTag);
    }

    /**
     * Defaults to true, so saved state is kept unless a subclass turns it off.
     */
    public boolean restoreEnabled = true;

    /**
     * false: 不保存界面状态，界面被回收重建时不按旧状态恢复
     */
    public void setRestoreEnabled(boolean restoreEnabled) {
        this.restoreEnabled = restoreEnabled;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing comes after super has filled the bundle, so all it wrote is dropped, including
        // view and fragment state.
        if (!restoreEnabled) {
            outState.clear();
        }
    }
}
