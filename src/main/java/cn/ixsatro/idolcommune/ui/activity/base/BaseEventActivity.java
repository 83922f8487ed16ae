/*
 * Adds greenrobot EventBus registration for the activity's lifetime; subclasses override
 * onMessageEvent to react to BaseEvent posts on the main thread.
 */
package cn.ixsatro.idolcommune.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件总线
 */
public abstract class BaseEventActivity extends BaseActivity {

    /**
     * 注册事件总线
     *
     * @param register 是否注册
     */
    public void registerEventBus(boolean register) {
        if (register) {
            // Registration needs at least one @Subscribe method; onMessageEvent below provides
            // one, so every subclass can register.
            EventBus.getDefault().register(this);
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscription is sticky, the latest sticky BaseEvent posted before this point
        // is delivered on registration.
        registerEventBus(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // tearing down.
        registerEventBus(false);
        super.onDestroy();
    }

    /**
     * 接收事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseEvent event) {

    }
}
