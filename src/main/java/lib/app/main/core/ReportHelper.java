/*
 * Process-wide singleton that logs each page-view report and appends its type to a public list,
 * duplicates included, so callers can see which pages were reported.
 */
package lib.app.main.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.util.Logger;

/**
 * 页面浏览上报：2 商城，5 应援，8 活动，11 我的
 */
public class ReportHelper {
    private static final ReportHelper instance = new ReportHelper();

    public final List<Integer> reported = new ArrayList<>();

    public static ReportHelper getInstance() {
        return instance;
    }

    public void report(Activity activity, int type) {
        reported.add(type);
        Logger.info("report page type " + type);
    }
}
