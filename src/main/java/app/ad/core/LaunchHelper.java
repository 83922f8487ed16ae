/*
 * Static helpers shared by screens, with no state of their own; shared data lives in
 * GlobalDataStore and AppPrefs. Logout flows clear the login prefs, finish every tracked activity
 * and open the welcome screen. The image path looks up a saved file by a hash of URL and name; on
 * a miss it downloads through ImageFetchCallback, saves to the Downloads directory and watermarks.
 * Other helpers fetch server config and the ad channel into GlobalDataStore, parse scheme or
 * invite text, format countdowns, read the channel from manifest meta-data and hook clickable
 * views after a delay.
 */
package app.ad.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import app.account.AccountApi;
import app.account.InviteApi;
import app.base.ActivityStack;
import app.base.framework.core.global.AppContext;
import app.base.framework.core.callback.ResponseCallback;
import app.channel.ChannelHelper;
import app.modules.common.utils.general.DeviceInfo;
import app.base.framework.net.HttpRequest;
import app.image.ImageUploader;
import app.base.probability.config.ProbabilityConfigHolder;
import app.stats.StatsReporter;
import app.base.framework.core.dialog.LoadingDialogs;
import app.ui.view.StatusBarUtil;
import app.util.ApkDownloader;
import app.util.ClickHookHelper;
import app.util.ClipboardHelper;
import app.util.FileUtils;
import app.util.ForceExitHelper;
import app.util.Logger;
import app.library.quick.util.time.TimeManager;
import common.base.support.utils.helper.DateUtils;
import app.util.ToastUtils;
import util.CollectionUtils;

import cn.lanlelin.adunion.R;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixsatro.idolcommune.data.model.AdChannelVo;
import cn.ixsatro.idolcommune.data.model.AppGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.AppResponseDto;
import cn.ixsatro.idolcommune.data.model.BusinessGlobalInfoDto;
import cn.ixsatro.idolcommune.data.model.PageBean;
import cn.ixsatro.idolcommune.data.model.ParameterDto;
import cn.ixsatro.idolcommune.ui.activity.WelcomeActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHelper {

    /**
     * 退出登录
     */
    public static void requestLogout(Activity activity) {

        // The dialog closes on both outcomes; on error nothing else happens and the login state is
        // kept.
        LoadingDialogs.showLoading(activity, false);

        AccountApi.logoutAccount(activity, new ResponseCallback() {

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

                LoadingDialogs.dismissOnUi();

            }

            @Override
            public void onSuccessResponse(Object data) {

                LoadingDialogs.dismissOnUi();

                // Local logout runs only after the server call succeeds.
                LaunchHelper.logout(activity);

            }

        });

    }

    /**
     * 将输入流保存到下载目录
     * @param context 上下文对象
     * @param fileName 文件名
     * @param url 图片url
     * @param inputStream 输入流
     */
    public static void saveStreamToDownloads(
            Context context,
            String fileName,
            String url,
            InputStream inputStream
    ) {

        // Copies the stream into the Downloads directory as fileName plus the URL's extension,
        // then records the path under fileName. Any exception is swallowed and the recorded path
        // is cleared, so callers detect failure by checking the recorded path. The input stream is
        // closed here in every case.
        byte[] buffer = new byte[2048];
        FileOutputStream fileOutputStream = null;
        try {
            String dirPath = FileUtils.getDirectory(context, "Downloads");

            // For fileName abc and extension png the file is abc.png inside the Downloads
            // directory; FileOutputStream overwrites any existing file with that name.
            String downloadFile = fileName + '.' + ApkDownloader.getFileExtension(url);
            String downloadPath = dirPath + File.separator + downloadFile;
            Logger.logInfo("fileName: " + downloadFile + ",address: " + downloadPath);
            File targetFile = new File(downloadPath);
            fileOutputStream = new FileOutputStream(targetFile);

            int n = 0;
            while ((n = inputStream.read(buffer)) != -1) {

                fileOutputStream.write(buffer, 0, n);

            }

            fileOutputStream.flush();

            // The path is recorded only after the whole stream is copied and flushed, so a read or
            // write failure never leaves a recorded path to a partial file.
            AppPrefs.setPhoneKeyedValue(context, fileName, downloadPath);

            // The finally block still runs after this return and closes both streams.
            return;

        } catch (Exception e) {
            // Clearing the key also drops any path that an earlier successful download of the same
            // name saved.
            AppPrefs.setPhoneKeyedValue(context, fileName, null);
        } finally {
            // Close failures are ignored, since the outcome is already recorded by this point.
            try {

                if (inputStream != null) {

                    inputStream.close();

                }

                if (fileOutputStream != null) {

                    fileOutputStream.close();

                }
            } catch (IOException e) {
            }
        }

    }

    /**
     * 处理并且保存图片
     * @param targetPath 目标地址
     * @param srcBitmap 原始图片
     * @return 处理后的图片
     */
    public static Bitmap watermarkAndSaveBitmap(
            String targetPath,
            Bitmap srcBitmap,
            String text
    ) {

        // Left and top 50 go to applyWatermark with the text, which is first passed through
        // TextHelper.truncate with 200.
        int textLeft = 50;

        int textTop = 50;

        text = TextHelper.truncate(text, 200);

        Bitmap finalBitmap = ImageUploader.applyWatermark(srcBitmap, text, textLeft, textTop);

        // In the decode path targetPath is the downloaded file itself. The watermarked image
        // therefore replaces it, and later cache hits in loadBitmapCached load the watermarked
        // version.
        ImageUploader.saveBitmap(finalBitmap, targetPath);

        return finalBitmap;

    }

    /**
     * 绑定TabLayout文字样式
     * @param context 上下文对象
     * @param tabLayout TabLayout对象
     */
    public static void bindTabTextStyle(
            final Context context,
            final TabLayout tabLayout,
            final @ColorRes int colorRes
    ) {

        // Selecting a tab swaps in a styled TextView as its custom view; unselecting removes that
        // view, so the tab falls back to its default text.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                TextView tv = new TextView(context);

                float textSize = 17;

                // Converting 17 from px to px returns 17 unchanged, so the size set is 17sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        textSize, context.getResources().getDisplayMetrics()));

                int color = context.getResources().getColor(colorRes);

                tv.setTextColor(color);

                // The text is copied from the tab at selection time; a later text change shows
                // only after the tab is selected again.
                tv.setText(tab.getText());

                tab.setCustomView(tv);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 绑定TabLayout文字样式
     * @param context 上下文对象
     * @param tabLayout TabLayout对象
     */
    public static void bindTabTextStyleDefault(
            final Context context,
            final TabLayout tabLayout
    ) {

        // Uses the white text color from the library resources.
        LaunchHelper.bindTabTextStyle(context, tabLayout, R.color.text_white);

    }

    /**
     * 显示调试用的Toast信息
     * @param debugInfo 调试信息
     */
    public static void showDebugToast(String debugInfo) {

        // Shows nothing in release builds.
        if (AppContext.isDebug()) {

            ToastUtils.showToast(debugInfo);

        }

    }

    /**
     * 持久化数据
     * @param context 上下文对象
     * @param fileName 文件名
     * @param url 图片url
     * @param data 数据
     */
    public static void persistDownloadStream(Context context, String fileName, String url, InputStream data) {

        // ImageDecodeTask calls this; the work, and the failure signal through the recorded path,
        // are in saveStreamToDownloads.
        saveStreamToDownloads(context, fileName, url, data);

    }

    /**
     * 处理图片
     * @param targetPath 目标地址
     * @param srcBitmap 原始图片
     * @return 处理后的图片
     */
    public static Bitmap processBitmap(String targetPath, Bitmap srcBitmap, String text) {

        // ImageDecodeTask calls this when the watermark text is non-empty; the returned bitmap is
        // the one also saved over targetPath.
        return watermarkAndSaveBitmap(targetPath, srcBitmap, text);

    }

    /**
     * 账号退出
     */
    public static void logout(Activity activity) {

        // logout and logoutFallback lead to exitToWelcome and exitToWelcomeNow, whose bodies are
        // the same.
        exitToWelcome(activity);

    }

    public static void logoutFallback(Activity activity) {

        exitToWelcomeNow(activity);

    }

    public static void exitToWelcome(Activity activity) {//退出

        // The login flag and account code are cleared before the activities close and the welcome
        // screen starts. The user kept in GlobalDataStore is cleared by resetUserData, not here.
        AppPrefs.setLogined(activity, false);

        AppPrefs.setAccountCode(activity, null);

        ActivityStack.getInstance().finishAll();

        WelcomeActivity.start(activity);

    }

    public static void handleSchemeUrl(Activity activity, String schemeUrl) {

        if (TextUtils.isEmpty(schemeUrl)) {

            return;

        }

        String schemeCode = getAppScheme(activity) + "://";

        // Links with the app scheme only clear the clipboard here; they are not parsed.
        if (schemeUrl.startsWith(schemeCode)) {

            ClipboardHelper.clearClipboard(activity);

        } else {

            String registerFlag = "#register|";

            // 形如 "...#register|邀请码#" 的内容
            if (schemeUrl.contains(registerFlag)
                    && schemeUrl.endsWith("#")) {

                int startIdx = schemeUrl.indexOf(registerFlag)
                        + registerFlag.length();

                // Example: X#register|AB12# puts startIdx just after the flag and endIdx at the
                // final #, so the code is AB12; X#register|# gives an empty code.
                int endIdx = schemeUrl.length() - 1;

                String inviteCode = schemeUrl.substring(startIdx, endIdx);

                AccountApi.bindClipboardAccount(activity, inviteCode, schemeUrl);

                // The clipboard is cleared only when one of the two formats matched; any other
                // text stays.
                ClipboardHelper.clearClipboard(activity);

            }

        }

    }

    /**
     * 获取协议码
     */
    public static String getAppScheme(Context context) {

        // Read from the application meta-data; a missing key gives an empty string.
        Object scheme = ForceExitHelper.getMetaData(context, "APP_SCHEME_KEY");

        if (scheme == null) {

            return "";

        }

        return scheme.toString();

    }

    /**
     * 获取广告渠道
     */
    public static void fetchAdChannel(final Context context) {

        AccountApi.fetchAuditConfig(context, new ResponseCallback() {

            @Override
            public void onSuccessResponse(Object data) {

                // The wrapper's data is cast to AdChannelVo. A failed request is ignored and
                // leaves any earlier channel in place.
                AppResponseDto dto = (AppResponseDto) data;
                AdChannelVo advert = (AdChannelVo) dto.data;
                GlobalDataStore.getInstance().setAdChannel(advert);

            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {
            }

        });
    }

    /**
     * 获取公共配置
     */
    public static void fetchGlobalInfo(final Context context) {

        // The two requests are independent and can finish in either order; each writes only its
        // own part of GlobalDataStore.
        AccountApi.fetchGlobalInfo(context, new ResponseCallback() {

            @Override
            public void onSuccessResponse(Object data) {

                final AppResponseDto dto = (AppResponseDto) data;

                GlobalDataStore.getInstance().setAppGlobalInfo((AppGlobalInfoDto) dto.data);

            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {
            }

        });

        InviteApi.fetchBusinessGlobalInfo(context, new ResponseCallback() {

            @Override

            public void onSuccessResponse(Object data) {

                final AppResponseDto dto = (AppResponseDto) data;

                GlobalDataStore.getInstance().setBusinessGlobalInfo((BusinessGlobalInfoDto) dto.data);

                // Device info is reported only after the business config arrives.
                StatsReporter.getInstance().reportDeviceInfo(context, DeviceInfo.getDeviceId());
            }

            @Override
            public void onErrorResponse(ResponseBean responseBean) {
            }

        });

    }

    public static String formatCollectLeftTime(long seconds) {

        // Zero and negative counts give the ended label without using the string resource.
        if (seconds <= 0) {

            return "已结束";

        }

        // Example: 90061 s is 1 day with 3661 left, which is 1 h, 1 min and 1 s, so the text is
        // 1天01:01:01. Below one day the day part is left out, as in 01:01:01.
        long one_day = 24 * 60 * 60;

        long days = seconds / one_day;

        long left = seconds % one_day;

        long one_hour = 60 * 60;

        long hours = left / one_hour;

        left = left % one_hour;

        long one_minute = 60;

        long minutes = left / one_minute;

        long secs = left % one_minute;

        StringBuilder sb = new StringBuilder();

        if (days > 0) {

            sb.append(days).append("天");

        }

        sb.append(padTwoDigits(hours)).append(":").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(secs));

        // The built time text is the single argument of text_collect_left_time.
        return AppContext.getStringWithArg(cn.ixsatro.idolcommune.R.string.text_collect_left_time, sb.toString());

    }

    /**
     * 计算服务器时间
     * @param endTimeInString 结束时间
     * @return 剩余时间
     */
    public static long computeServerTimeLeft(String endTimeInString) {

        // Returns the parsed end time minus TimeManager.getOffset(), which is the server's now in ms,
        // so the result is the time left.
        long endMillis = DateUtils.parseMillis(endTimeInString);

        long serverOffset = TimeManager.getInstance().getOffset();

        return endMillis - serverOffset;

    }

    /**
     * 补齐为两位数字，负数返回"00"
     */
    public static String padTwoDigits(long value) {

        if (value < 0) {

            return "00";

        }

        String timeString;

        // Examples: 5 gives 05, 12 gives 12, and 123 gives 123, because longer values are not cut.
        if (value < 10) {

            timeString = "0" + value;

        } else {

            timeString = String.valueOf(value);

        }

        return timeString;

    }

    public static String getUmengChannel(Context context) {

        // Same pattern as getAppScheme, for the UMENG_CHANNEL meta-data key.
        Object umengChannel = ForceExitHelper.getMetaData(context, "UMENG_CHANNEL");

        if (umengChannel == null) {

            return "";

        }

        return umengChannel.toString();

    }

    public static ParameterDto newPageParameter() {

        // A new object each call, starting at page 1 with 10 rows per page.
        ParameterDto param = new ParameterDto();

        PageBean page = new PageBean();

        page.page = 1;

        page.pageSize = 10;

        param.pageQueryReq = page;

        return param;

    }

    public static void loadBitmapCached(final Activity activity, String adSrcUrl, String adName, final ResponseCallback callback) {

        // An empty URL returns without calling callback at all, so a caller waiting on it gets
        // neither result.
        if (TextUtils.isEmpty(adSrcUrl)) {

            return;

        }

        // The name is part of the key, so the same URL with different watermark text is saved and
        // looked up as a separate file.
        String nameFormat = adSrcUrl + adName;

        final String downloadName = ClipboardHelper.toHashKey(nameFormat);

        String downloadPath = AppPrefs.getPhoneKeyedValue(activity, downloadName);

        // Cache hit: the saved, possibly watermarked file is decoded on the calling thread and
        // callback runs synchronously, with no dialog.
        if (ApkDownloader.isFileExists(downloadPath)) {

            final Bitmap bitmap = ImageUploader.loadBitmap(downloadPath);

            if (callback != null) {

                callback.onSuccessResponse(bitmap);

            }

            return;

        }

        // Cache miss: ImageFetchCallback dismisses this dialog on either result.
        LoadingDialogs.showLoading(activity, false);

        HttpRequest request = HttpRequest.create();

        request.setUrl(adSrcUrl);

        // adName becomes the watermark text that ImageFetchCallback passes on to the decode task.
        request.setCallback(new ImageFetchCallback(activity, downloadName, adSrcUrl, adName, callback));

        request.setTag(activity.toString());

        request.setCacheEnabled(true);

        request.execute();

    }

    public static String getChannelName(Context context) {

        String umengChannel = getUmengChannel(context);

        String channelName = ChannelHelper.getChannel(context);

        // For the ByteDance channel value, a non-empty channel from ChannelHelper replaces it; any
        // other value is returned as read from the meta-data.
        if (isByteDanceChannel(context, umengChannel)) {

            if (!TextUtils.isEmpty(channelName)) {

                umengChannel = channelName;

            }

        }

        return umengChannel;

    }

    public static String buildStatsJson() {

        JSONObject json = new JSONObject();

        // Each value goes through putJsonSafely, so a rejected value leaves its key out instead of
        // throwing. lotteryNum comes from the draw count.
        putJsonSafely(
                json,
                "gold",
                GlobalDataStore.getInstance().getBalance()
        );

        putJsonSafely(
                json,
                "miniPoint",
                GlobalDataStore.getInstance().getBalance()
        );

        putJsonSafely(
                json,
                "lotteryNum",
                ProbabilityConfigHolder
                        .getInstance()
                        .getDrawCount()
        );

        return json.toString();

    }

    public static boolean isByteDanceBuild(Context context) {

        return isByteDanceChannel(context, getUmengChannel(context));

    }

    public static boolean isByteDanceChannel(Context context, String channel) {

        // Exact, case-sensitive match; context is not used.
        return "ByteDance".equals(channel);

    }

    public static void putJsonSafely(JSONObject json, String key, Object value) {

        try {

            // org.json rejects NaN and infinite doubles with JSONException; the stack trace is
            // printed and the key stays unset.
            json.put(key, value);

        } catch (JSONException e) {

            e.printStackTrace();

        }

    }

    public static void requestSignOut(Activity activity) {

        LoadingDialogs.showLoading(activity, false);

        // Same shape as requestLogout, but it calls AccountApi.logout and then logoutFallback.
        AccountApi.logout(activity, new ResponseCallback() {

            @Override
            public void onErrorResponse(ResponseBean responseBean) {

                LoadingDialogs.dismissOnUi();

            }

            @Override
            public void onSuccessResponse(Object data) {

                LoadingDialogs.dismissOnUi();

                logoutFallback(activity);

            }

        });

    }

    public static void exitToWelcomeNow(Activity activity) {//退出

        AppPrefs.setLogined(activity, false);

        AppPrefs.setAccountCode(activity, null);

        ActivityStack.getInstance().finishAll();

        WelcomeActivity.start(activity);

    }

    public static void resetUserData(Context context) {

        // setUserAndPersist with null already stores an empty account code, which is written again
        // below.
        GlobalDataStore.getInstance().setUserAndPersist(context, null);

        AppPrefs.setLogined(context, false);

        AppPrefs.setAccountCode(context, "");

    }

    /**
     * 登记页面，退出登录时 ActivityStack.finishAll 关闭全部页面（销毁时由 ActivityStack 自己移除）
     */
    public static void registerActivity(Activity activity) {
        ActivityStack.getInstance().add(activity);
    }

    /**
     * 网页 UA 中的应用标识
     */
    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    public static void hookClickableViewsInActivity(Activity activity) {

        // Runs 500 ms later and then posts to the decor view, so the hooks go on after that view's
        // pending work. Views that are not clickable, or that already carry a hook_id tag, are
        // skipped, so repeat calls leave those views alone.
        AppContext.getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                activity.getWindow().getDecorView().post(new Runnable() {

                    @Override
                    public void run() {

                        List<View> childViews = StatusBarUtil.getDecorChildViews(activity);

                        if (CollectionUtils.isEmpty(childViews)) {

                            return;

                        }

                        for (View childView : childViews) {

                            if (!childView.isClickable()) {

                                continue;

                            }

                            if (childView.getTag(R.id.hook_id) != null) {

                                continue;

                            }

                            ClickHookHelper.hook(childView);

                        }

                    }

                });

            }

        }, 500);

    }

    public static void hookClickableViewsInDialog(final Dialog dialog) {

        // A dialog without a window is skipped before scheduling; the window is read again when
        // the delayed task runs.
        if (dialog.getWindow() == null) {

            return;

        }

        AppContext.getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                final View rootView = dialog.getWindow().getDecorView();

                rootView.post(new Runnable() {

                    @Override
                    public void run() {

                        List<View> childViews = StatusBarUtil.getAllChildViews(rootView);

                        if (CollectionUtils.isEmpty(childViews)) {

                            return;

                        }

                        for (View childView : childViews) {

                            if (!childView.isClickable()) {

                                continue;

                            }

                            if (childView.getTag(R.id.hook_id) != null) {

                                continue;

                            }

                            ClickHookHelper.hook(childView);

                        }

                    }

                });

            }

        }, 500);

    }

    public static void hookClickableViewsInFragment(final Fragment fragment) {

        // The root view is taken now, so the fragment must already have its view. The delayed task
        // walks it without the extra post that the activity and dialog versions use.
        final View rootView = fragment.getView();

        if (rootView == null) {

            return;

        }

        AppContext.getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                List<View> childViews = StatusBarUtil.getAllChildViews(rootView);

                if (CollectionUtils.isEmpty(childViews)) {

                    return;

                }

                for (View childView : childViews) {

                    if (!childView.isClickable()) {

                        continue;

                    }

                    if (childView.getTag(R.id.hook_id) != null) {

                        continue;

                    }

                    ClickHookHelper.hook(childView);

                }

            }

        }, 500);

    }

}
