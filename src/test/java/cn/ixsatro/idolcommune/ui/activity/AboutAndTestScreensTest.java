/*
 * Tests the about screen and the developer screens under Robolectric. The about test follows the
 * privacy link into SystemWebviewActivity and checks that the WebView loads the URL from
 * R.string.privacy_protocol_url. The developer test checks the two pager pages of AppTabActivity,
 * the starts made from TestFragment, and the ad switch button of TestActivity. Screen starts are
 * read from the application's shadow.
 */
package cn.ixsatro.idolcommune.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.ixsatro.idolcommune.AppTestBase;
import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.fragment.DatasFragment;
import cn.ixsatro.idolcommune.ui.fragment.TestFragment;
import cn.lanlelin.privacyagreement.activity.SystemWebviewActivity;

/**
 * J8: the about screen and its protocol pages; the developer screens.
 */
public class AboutAndTestScreensTest extends AppTestBase {

    /**
     * Starts are read from the application's shadow, so every getNextStartedActivity call consumes
     * one recorded start.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsTheVersionAndOpensTheProtocolPage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label joins the app name with the version name.
        assertEquals("偶像公社 v1.3.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.view_privacy_protocol).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemWebviewActivity.class.getName(), intent.getComponent().getClassName());
        String url = app.getString(R.string.privacy_protocol_url);
        // The URL travels in the "weburl" extra, which SystemWebviewActivity reads when it starts.
        assertEquals(url, intent.getStringExtra("weburl"));
        SystemWebviewActivity page = Robolectric.buildActivity(SystemWebviewActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        // the logo opens the test screen only outside debug mode; this build runs in debug mode
        about.findViewById(R.id.iv_logo).performClick();
        // null means the logo tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void developerScreensOpenTheirPages() {
        AppTabActivity tabs = Robolectric.buildActivity(AppTabActivity.class).setup().get();
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        // Two tabs, in order.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("关注", tabLayout.getTabAt(0).getText().toString());
        assertEquals("粉丝", tabLayout.getTabAt(1).getText().toString());
        ViewPager pager = tabs.findViewById(R.id.vPager);
        // Page 0 is DatasFragment and page 1 is TestFragment, as returned by the adapter's
        // getItem.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof DatasFragment);
        TestFragment test = (TestFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);

        pager.setCurrentItem(1);
        // Runs pending main-thread work, so that page 1's fragment has its views before findView
        // is called.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        test.findView(R.id.btn_datas_activity).performClick();
        assertEquals(DatasActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        test.findView(R.id.tv_hello_word).performClick();
        // The hello text opens TestActivity, after the button that opened DatasActivity.
        assertEquals(TestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        TestActivity testActivity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView adSwitch = testActivity.findViewById(R.id.btn_ad_switch);
        String before = adSwitch.getText().toString();
        adSwitch.performClick();
        // One tap changes the label to the other state, and the label keeps its "本地广告开关" prefix.
        assertTrue(!before.equals(adSwitch.getText().toString()) && adSwitch.getText().toString().startsWith("本地广告开关"));
        adSwitch.performClick();
        // A second tap brings back the starting text, so the switch only has two states.
        assertEquals(before, adSwitch.getText().toString());
    }
}
