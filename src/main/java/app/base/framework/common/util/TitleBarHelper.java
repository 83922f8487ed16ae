package app.base.framework.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ui.view.StatusBarUtil;

/**
 * Immersive status bar for an activity, and the top bar moved down below it. The view methods are
 * one operation under the names the screens use.
 */
public class TitleBarHelper {

    public static void init(Activity activity) {
        StatusBarUtil.setTranslucentStatus(activity);
    }

    public static void setStatusBarColorMode(Activity activity, boolean darkMode) {
        StatusBarUtil.setStatusBarDarkMode(darkMode, activity);
    }

    /** Pads the top bar by the status-bar height (a fixed height grows by as much). */
    public static void fitStatusBar(View view) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void adaptStatusBar(View view) {
        fitStatusBar(view);
    }

    public static void adaptTitleBar(View view) {
        fitStatusBar(view);
    }

    public static void bind(View view) {
        fitStatusBar(view);
    }

    public static void setup(View view) {
        fitStatusBar(view);
    }

    public static void apply(View view) {
        fitStatusBar(view);
    }

    public static void applyStyle(View view) {
        fitStatusBar(view);
    }
}
