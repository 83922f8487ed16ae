/*
 * Base compound view that inflates its layout into itself in the constructor, then runs initView,
 * initListeners, initRecyclerView and refreshView in that order. These hooks run inside this
 * constructor, so a subclass's own field initializers have not run yet when the hooks are called.
 */
package cn.ixsatro.idolcommune.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自定义组合控件基类：构造时加载 getLayoutId()，再依次调用各初始化钩子
 */
public abstract class BaseAppView extends FrameLayout implements View.OnClickListener {

    public BaseAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initView();
        initListeners();
        initRecyclerView();
        refreshView();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListeners() {
    }

    public void initRecyclerView() {
    }

    public void refreshView() {
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. Returns null when the chain ends
     * without one.
     */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}
