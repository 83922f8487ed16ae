/*
 * A full-screen, transparent-window dialog that shows a scrollable message, cancel and confirm
 * buttons, an ad icon and an optional feed ad. The constructor calls loadAd when given an ad id,
 * and loadAd uses contentView and the ad containers, so the base constructor must have inflated
 * the layout and run initViews by then. Button clicks call BaseDialog's callback and then dismiss.
 * Both dismissal and onStop release the feed ad loader.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lanlelin.adunion.R;

import app.ad.core.GlobalDataStore;
import app.ui.view.StatusBarUtil;
import app.base.ad.FeedAdLoader;

public class TipDialog extends BaseDialog {

    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;
    public ImageView adImage;
    /**
     * Created lazily in loadAd and released on dismiss; onStop also sets it to null so a later
     * loadAd builds a new one.
     */
    public FeedAdLoader adManager;

    public FrameLayout expressContainer;
    public RelativeLayout bannerContainer;
    public View contentView;

    public TipDialog(@NonNull final Activity context, String adId) {
        super(context, R.style.dialog_20);

        // With a null or empty ad id no ad loads and the content keeps the layout's own position.
        if (!TextUtils.isEmpty(adId)) {
            loadAd(adId);
        }
    }

    @Override
    public void configureWindow(Window window) {
        // A transparent background with a match-parent size makes the dialog layout itself cover
        // the whole screen.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void initViews() {
        contentView = findViewById(cn.ixsatro.idolcommune.R.id.cl_content);

        contentText = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        adImage = findViewById(cn.ixsatro.idolcommune.R.id.iv_ad);

        //内容文本可滚动
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        expressContainer = findViewById(cn.ixsatro.idolcommune.R.id.express_container);
        bannerContainer = findViewById(cn.ixsatro.idolcommune.R.id.banner_feed_ad_contain);
    }

    @Override
    public void loadAd(final String adId) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
        // A vertical bias of 0.4 places the content slightly above center; 0.5 would be exactly
        // centered.
        params.verticalBias = 0.4f;
        contentView.setLayoutParams(params);
        if (null == adManager) {
            adManager = new FeedAdLoader();
        }
        adManager.loadAd(getOwnerActivity(), expressContainer, bannerContainer, adId, null);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return cn.ixsatro.idolcommune.R.layout.dialog_tip;
    }

    public void animateButtons() {
        fadeInView(confirmButton);
        fadeInView(cancelButton);
    }

    public void fadeInView(final View view) {
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        // The fade duration comes from global config in milliseconds; zero makes the button appear
        // at once.
        alphaAnimation.setDuration(GlobalDataStore.getInstance().getCloseButtonDuration());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //设置动画时长为0，则直接显示，时长不为0才需要动画
                if (animation.getDuration() != 0) {
                    view.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clickability comes back when the fade ends, even if it was never turned off.
                view.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);
    }

    public void setAdVisibility(int visibility) {
        adImage.setVisibility(visibility);
    }

    public void setContentText(CharSequence contentText) {
        this.contentText.setText(contentText);
    }

    public void setCancelText(CharSequence cancelText) {
        // The visibility check below reads the state set by this call, so it must come first.
        StatusBarUtil.setTextOrHide(cancelButton, cancelText);
        //取消按钮隐藏时对确定按钮做渐显，否则对取消按钮做渐显
        if (cancelButton.getVisibility() == View.GONE) {
            fadeInView(confirmButton);
        } else {
            fadeInView(cancelButton);
        }
    }

    public void setConfirmText(CharSequence confirmText) {
        StatusBarUtil.setTextOrHide(confirmButton, confirmText);
    }

    public void setConfirmTextColor(int textColor) {
        confirmButton.setTextColor(textColor);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it is called while the dialog is still showing.
        int id = v.getId();
        if (id == cn.ixsatro.idolcommune.R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (null != callback) {
                callback.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (null != callback) {
                callback.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != adManager) {
            // The ad is released on every dismissal, whichever button or path closed the dialog.
            adManager.release();
        }
        if (null != callback) {
            // onDismissed is called after the ad is released.
            callback.onDismissed(dialog);
        }
        super.dismiss();
    }

    @Override
    public void onStop() {
        // The ad is released when the dialog stops, and the field is cleared so no stale loader is
        // used later.
        if (null != adManager) {
            adManager.release();
            adManager = null;
        }
        super.onStop();
    }
}
