/*
 * Base fragment that caches its host context and activity on attach and its root view once
 * created, so subclasses can look up views through findView.
 */
package cn.ixsatro.idolcommune.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：附加时设置上下文字段，视图创建后 rootView 指向根视图
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public Context context;
    public Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    /**
     * Valid only after onViewCreated. Before that rootView is null and this call throws
     * NullPointerException.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
