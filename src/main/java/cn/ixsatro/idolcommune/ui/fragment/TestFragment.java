/*
 * A test screen whose four clickable views each launch a different screen: TestActivity,
 * DatasActivity, the tab activity and a web view on a fixed page.
 */
package cn.ixsatro.idolcommune.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.AppTabActivity;
import cn.ixsatro.idolcommune.ui.activity.DatasActivity;
import cn.ixsatro.idolcommune.ui.activity.TestActivity;
import cn.ixsatro.idolcommune.ui.fragment.base.BaseFragment;
import cn.brivirix.web.WebViewActivity;

public class TestFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params from fragment_test's root are ignored. The view is
        // stored in rootView before bindClicks runs.
        rootView = inflater.inflate(R.layout.fragment_test, null);

        return rootView;
    }

    /**
     * Clicks are bound only after the base class has finished its own setup. initData then runs,
     * which currently does nothing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindClicks();
        initData();
    }

    public final void bindClicks() {
        findView(R.id.tv_hello_word).setOnClickListener(this);
        findView(R.id.btn_datas_activity).setOnClickListener(this);
        findView(R.id.btn_tabs_activity).setOnClickListener(this);
        findView(R.id.btn_web_activity).setOnClickListener(this);
    }

    public final void initData() {
    }

    /**
     * The base class handles the click first, then the view id picks which screen to launch;
     * unknown ids do nothing more.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_hello_word:
                TestActivity.launch(context);
                break;
            case R.id.btn_datas_activity:
                DatasActivity.launch(context);
                break;
            case R.id.btn_tabs_activity:
                AppTabActivity.start(context);
                break;
            case R.id.btn_web_activity:
                WebViewActivity.start(context, "http://m.baidu.com/");
                break;
            default:
                break;
        }
    }
}
