/*
 * Shows a static empty layout with status bar mode set to true, and a title bar whose left button
 * acts as Back while the right button does nothing.
 */
package cn.ixsatro.idolcommune.ui.activity;

import android.os.Bundle;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

public class EmptyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(true);
        setContentView(R.layout.activity_empty);
        initView();
    }

    public final void initView() {
        TitleNavigationbar titleBar = findViewById(R.id.view_title);
        titleBar.setDelegate(new TitleNavigationbar.Delegate() {
            @Override
            public void onLeftClick() {
                // Goes through onBackPressed rather than finish, so any back handling in the base
                // class applies.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
    }
}
