// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics): records nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
