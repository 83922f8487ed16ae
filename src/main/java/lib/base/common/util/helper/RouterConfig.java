package lib.base.common.util.helper;

/**
 * 路由配置：打开网页的页面类名，打开时网址放在 "weburl" 中
 */
public class RouterConfig {
    public static String webViewActivity;
}
