/*
 * Base class for the app's dialogs. Each constructor runs one setup that loads the subclass
 * layout, lets the subclass size the window, find its views and fill its data, then registers the
 * dialog as its own show and dismiss listener. Subclasses report user choices through an optional
 * DialogCallback and can load a feed ad into two required containers with loadAd. While started,
 * each dialog is registered with EventHub as a lifecycle listener and reported to MobclickAgent as
 * a page; stopping destroys the ad loader and ends both registrations.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import cn.ixsatro.idolcommune.R;

import com.umeng.analytics.MobclickAgent;

import app.base.ad.FeedAdLoader;
import app.util.Logger;
import app.events.EventHub;
import app.ad.core.LaunchHelper;

public abstract class BaseDialog extends Dialog implements View.OnClickListener, EventHub.LifecycleListener, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * loadAd creates this lazily. It is destroyed on dismiss, and both destroyed and cleared on
     * stop, so a later loadAd builds a fresh one.
     */
    public FeedAdLoader adLoader;
    public Context context;
    /**
     * 回调函数
     */
    public DialogCallback callback;

    public BaseDialog(@NonNull Activity context) {
        super(context);
        init(context);
    }

    public BaseDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    //对话框事件回调，子类按需触发
    public static abstract class DialogCallback {
        //确认
        public void onConfirm() {
        }

        //取消
        public void onCancel() {
        }

        //加载失败
        public void onLoadFailed(Object... args) {
        }

        //数据填充完成
        public void onDataLoaded(Object... args) {
        }

        //dialog显示
        public void onShown(DialogInterface dialog) {
        }

        //dialog消失
        public void onDismissed(DialogInterface dialog) {
        }

        //分享到微信
        public void onWeChatClick() {
        }

        //分享到QQ
        public void onQqClick() {
        }
    }

    /**
     * This runs inside the constructor, before any subclass constructor body or field initializer,
     * so subclass overrides called here must not rely on fields set there. The content view must
     * exist before initViews looks up views, and the listeners are set last.
     */
    public final void init(Activity activity) {
        context = activity;
        setOwnerActivity(activity);
        //兼容只设置布局的方式
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        configureWindow(getWindow());
        initViews();
        initData();
        LaunchHelper.hookClickableViewsInDialog(this);
        // Any later setOnShowListener or setOnDismissListener call replaces these, so onShow and
        // onDismiss here (including the ad cleanup) would stop running.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    /**
     * 加载广告
     *
     * @param adId 广告位ID
     */
    public void loadAd(String adId) {
        // A null or empty id does nothing. A non-empty id on a layout that lacks either container
        // throws.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        FrameLayout frame = findViewById(R.id.express_container);
        RelativeLayout layout = findViewById(R.id.banner_feed_ad_contain);
        if (frame == null || layout == null) {
            throw new IllegalArgumentException("贴片广告必须得先添加[express_container]和[banner_feed_ad_contain]两个layout");
        }
        if (null == adLoader) {
            adLoader = new FeedAdLoader();
        }
        adLoader.loadAd(getOwnerActivity(), frame, layout, adId, null);
    }

    public void configureFullScreen(Window window) {
        //设置window透明
        window.setBackgroundDrawableResource(cn.lanlelin.adunion.R.color.transparent);
        //获取window的属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        //设置回属性
        window.setAttributes(layoutParams);
    }

    public abstract void configureWindow(Window window);

    /**
     * 对控件进行findViewByID
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 获取布局，已自行设置内容视图时返回0即可
     */
    public abstract int getLayoutId();

    @Override
    public void onClick(View v) {

    }

    public BaseDialog setCallback(DialogCallback dialogCallback) {
        callback = dialogCallback;
        return this;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is paired with onPageEnd in onStop, and both use the concrete subclass name as the
        // page name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @CallSuper
    @Override
    public void onDismiss(DialogInterface dialog) {
        // This destroys the loader but keeps the reference; onStop clears it. Subclasses call
        // onConfirm or onCancel before dismiss, so onDismissed always comes after them.
        if (null != adLoader) {
            adLoader.destroy();
        }
        if (callback != null) {
            callback.onDismissed(dialog);
        }
    }

    @CallSuper
    @Override
    public void onShow(DialogInterface dialog) {
        if (callback != null) {
            callback.onShown(dialog);
        }
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(this + " onStart");
        // The add is skipped when the listener is already present, so repeated starts register the
        // dialog once.
        EventHub.getInstance().addLifecycleListener(this);
    }

    @CallSuper
    @Override
    public void onStop() {
        if (null != adLoader) {
            adLoader.destroy();
            adLoader = null;
        }
        Logger.debug(this + " onStop");
        MobclickAgent.onPageEnd(this.getClass().getName());
        EventHub.getInstance().removeLifecycleListener(this);
        super.onStop();

    }

    @Override
    public void show() {
        // The dialog is shown only while the owning Activity is not finishing. Any exception from
        // Dialog.show is swallowed, so a failed show leaves the dialog hidden with no error.
        if (context != null && context instanceof Activity) {
            try {
                if (!((Activity) context).isFinishing()) super.show();
            } catch (Exception ignored) {
            }

        }
    }

}
