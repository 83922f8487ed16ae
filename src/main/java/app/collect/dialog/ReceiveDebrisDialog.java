/*
 * Full-screen dialog that announces a received card fragment, built with view binding instead of a
 * layout id. Its close and action buttons fade in over a duration taken from GlobalDataStore and
 * stay unclickable during the fade. Pressing the action button fires onConfirm and then dismisses,
 * as the close icon does. setRewardInfo fills in the reward texts, the icon and the button label.
 */
package app.collect.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import cn.ixsatro.idolcommune.R;
import cn.ixsatro.idolcommune.databinding.DialogReceiveDebrisBinding;

import app.ad.core.GlobalDataStore;
import app.dialog.BaseDialog;

public class ReceiveDebrisDialog extends BaseDialog {
    public DialogReceiveDebrisBinding binding;

    public ReceiveDebrisDialog(@NonNull Activity context) {
        super(context, cn.lanlelin.adunion.R.style.dialog_40);
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {

        binding.ivClose.setOnClickListener(this);
        binding.tvOperation.setOnClickListener(this);
        animateFadeIn(binding.tvOperation);
        animateFadeIn(binding.ivClose);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        // binding is assigned only here and initViews dereferences it, so this must run before
        // initViews. The method sets the content view itself and returns 0 instead of a layout id.
        binding = DialogReceiveDebrisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }


    public void animateFadeIn(final View view) {
        // the view stays unclickable while it fades in
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(GlobalDataStore.getInstance().getCloseButtonDuration());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // With a configured duration of 0, the view is not disabled at all, since there is
                // no fade to wait out.
                if (animation.getDuration() != 0) {
                    view.setClickable(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setClickable(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(alphaAnimation);
    }

    public void setConfirmText(CharSequence text) {
        binding.tvOperation.setText(text);
    }

    public void setRewardInfo(String rewardName, int rewardCount, int poolCount, int poolIcon) {
        // For example, name X, count 3 and pool 9 give 送您X, 3号碎片 and 满9套卡就可以兑换《X》; poolIcon is
        // used as a drawable resource id.
        binding.tvRewardName.setText(new StringBuilder().append("送您").append(rewardName));
        binding.tvDebrisNumber.setText(new StringBuilder().append(rewardCount).append("号碎片"));
        binding.tvExchangeTip.setText(new StringBuilder().append("满").append(poolCount).append("套卡就可以兑换《").append(rewardName).append("》"));
        binding.ivDebris.setImageResource(poolIcon);
        setConfirmText("知道了");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operation:
                if (callback != null) {
                    callback.onConfirm();
                }
            // tv_operation has no break and falls through, so confirming also dismisses the
            // dialog.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
