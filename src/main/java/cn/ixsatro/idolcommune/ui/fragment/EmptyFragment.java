/*
 * Shows the fragment_empty layout and nothing else. onCreateView inflates it into rootView, then
 * onActivityCreated calls initViews and setupListeners, both of which are empty. onClick forwards
 * each view to the base and matches no id of its own.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        setupListeners();
    }

    public final void setupListeners() {
    }

    public final void initViews() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_empty, null);
        return this.rootView;
    }
}
