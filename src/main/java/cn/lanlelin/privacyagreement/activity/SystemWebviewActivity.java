/*
 * Shows one web page in a WebView, taking its address from the "weburl" extra of the launching
 * intent. onCreate sets the layout, reads the address, sets up the views and then loads the page,
 * in that order. The title bar's left button closes the screen, and each page title replaces the
 * bar's text. JavaScript and DOM storage are on, while file access, content access and password
 * saving are off.
 */
package cn.lanlelin.privacyagreement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.ui.activity.base.BaseActivity;
import cn.ixsatro.idolcommune.ui.widget.TitleNavigationbar;

import app.util.Logger;

public class SystemWebviewActivity extends BaseActivity {

    public WebView webView ;
    public TitleNavigationbar titleBar ;

    public String url ;

    public void loadUrl() {
        webView.loadUrl(url);
    }

    public void handleIntent(Intent intent) {
        // If the extra is missing, getStringExtra returns null and url stays null, and loadUrl
        // later passes that value to the WebView.
        url = intent.getStringExtra("weburl");
        Logger.log("url: " + url);
    }

    public void initView() {
        titleBar = findViewById(R.id.titlebar) ;
        titleBar.setDelegate(new TitleNavigationbar.Delegate() {
            @Override
            public void onLeftClick() {
                super.onLeftClick();
                finish();
            }

            @Override
            public void onCenterClick() {
                super.onCenterClick();
            }

            @Override
            public void onRightClick() {
                super.onRightClick();
            }
        });

        webView = findViewById(R.id.webview) ;
        // Page titles arrive through the chrome client. Each one overwrites the title bar text, so
        // the bar follows navigation inside the WebView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.setTitleText(title);
            }
        });

        // 1.支持使用localStorage对象
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 禁止文件系统
        settings.setAllowFileAccess(false); // 禁用file域
        settings.setAllowFileAccessFromFileURLs(false); // 当WebView调用file:协议的资源时，禁止读取其他file资源
        settings.setAllowUniversalAccessFromFileURLs(false); // 当WebView调用file:协议的资源时，禁止跨域
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // 禁用保持密码
        settings.setSavePassword(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysrem_webview);
        // handleIntent must run before loadUrl so url is set, and initView must run before it so
        // webView is not null.
        handleIntent(getIntent());
        initView();
        loadUrl();
    }
}
