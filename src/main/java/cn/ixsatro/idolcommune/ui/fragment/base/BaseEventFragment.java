/*
 * Base fragment that keeps the host activity from attach and runs the initData and onPrepare hooks
 * once the view exists. It subscribes itself to the default EventBus only while its view is alive.
 * Subclasses override the hooks and onMessageEvent. Because the subscription is sticky, a sticky
 * BaseEvent that was already posted is delivered right after registration.
 */
package cn.ixsatro.idolcommune.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.ixsatro.idolcommune.data.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带事件总线的 Fragment：视图创建后注册，视图销毁时注销。
 */
public abstract class BaseEventFragment extends Fragment implements View.OnClickListener {
    public Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        onPrepare();
        // Registering after the hooks means sticky events arrive only once initData and onPrepare
        // have set up the page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // This pairs with the register call in onViewCreated. A view recreated from the back stack
        // can then register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 视图创建后初始化数据
     */
    public void initData() {
    }

    /**
     * 视图创建后准备页面
     */
    public void onPrepare() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseEvent event) {
    }
}
