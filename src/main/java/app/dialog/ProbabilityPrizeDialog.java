/*
 * Full-screen prize dialog built on a view binding. bindPrize loads the prize image and shows the
 * prize name with a count. The operation and close buttons fade in and refuse taps until the fade
 * ends. The operation button reports onConfirm, and both buttons dismiss.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import cn.lanlelin.adunion.R;
import cn.lanlelin.probability.model.ProbabilityPrizeInfo;
import cn.ixsatro.idolcommune.databinding.DialogProbabilityPrizesBinding;

import app.ad.core.GlobalDataStore;
import app.ad.core.ImageLoader;

/**
 * 概率抽奖
 */
public class ProbabilityPrizeDialog extends BaseDialog {
    public DialogProbabilityPrizesBinding binding;

    public ProbabilityPrizeDialog(@NonNull Activity context, String adId) {
        super(context, R.style.dialog_40);
        if (!TextUtils.isEmpty(adId)) loadAd(adId);
    }

    @Override
    public void configureWindow(Window window) {
        configureFullScreen(window);
    }

    @Override
    public void initViews() {
        binding.tvOperation.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        fadeIn(binding.tvOperation);
        fadeIn(binding.ivClose);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // The binding is inflated here because init calls getLayoutId before initViews. Returning
        // 0 tells init the content view is already set, so init skips its own setContentView. The
        // binding field has no initializer, so this value survives the subclass field setup.
        binding = DialogProbabilityPrizesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    public void fadeIn(final View view) {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        // The duration comes from GlobalDataStore. With a duration of 0, the start callback leaves
        // the view clickable; otherwise clicks are blocked until onAnimationEnd restores them.
        alphaAnimation.setDuration(GlobalDataStore.getInstance().getCloseButtonDuration());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (animation.getDuration() != 0) view.setClickable(false);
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

    public void bindPrize(ProbabilityPrizeInfo prize) {
        ImageLoader.load(getOwnerActivity(), prize.getImgUrl(), binding.ivImage);
        // The name, a literal "X" and the count are joined; for example, name "Gem" with num 3
        // shows "GemX3".
        binding.tvName.setText(prize.getElementsName() + "X" + prize.getNum());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case cn.ixsatro.idolcommune.R.id.tv_operation:
                if (callback != null) callback.onConfirm();
                // 确认后同样关闭
            case cn.ixsatro.idolcommune.R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
