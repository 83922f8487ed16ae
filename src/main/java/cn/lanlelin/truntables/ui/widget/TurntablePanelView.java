/*
 * Eight-lattice wheel: setLatticeList lays up to eight labels around the wheel, startRotate spins
 * it at constant speed, and stopAt replaces that spin with a three-turn slowdown ending with the
 * chosen lattice at the top. Only one ObjectAnimator runs at a time; each new start cancels the
 * old one and drops its listeners. rotating becomes true in startRotate and false only when a
 * stopAt animation ends.
 */
package cn.lanlelin.truntables.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixsatro.idolcommune.R;
import cn.lanlelin.turntables.data.TurntableLatticeInfoDto;

import java.util.List;

/**
 * 八格大转盘。startRotate 先空转，stopAt 让第 index 格停在顶部指针下，停稳后回调 onAnimationEnd。
 */
public class TurntablePanelView extends FrameLayout {
    private static final int LATTICE_COUNT = 8;

    public interface DrawCallback {
        void onStartClick();
    }

    public interface DrawAnimationCallback {
        void onAnimationStart(Animation animation);

        void onAnimationEnd(Animation animation);
    }

    /**
     * Holds the lattice labels; rotating it turns all of them together.
     */
    private final FrameLayout wheel;
    /**
     * 交给回调的转动描述（转盘本身由属性动画驱动）
     */
    private final Animation drawAnimation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private DrawCallback callback;
    private DrawAnimationCallback drawAnimationCallback;
    private ObjectAnimator animator;
    private boolean rotating;

    public TurntablePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_turntable_panel, this);
        wheel = findViewById(R.id.fl_wheel);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            if (callback != null) {
                callback.onStartClick();
            }
        });
    }

    public void setCallback(DrawCallback callback) {
        this.callback = callback;
    }

    public void setDrawAnimationCallback(DrawAnimationCallback drawAnimationCallback) {
        this.drawAnimationCallback = drawAnimationCallback;
    }

    public boolean isRotating() {
        return rotating;
    }

    public void setLatticeList(List<TurntableLatticeInfoDto> list) {
        // Old labels are removed first, so a null list leaves the wheel empty; entries past the
        // eighth are ignored.
        wheel.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size() && i < LATTICE_COUNT; i++) {
            TextView lattice = new TextView(getContext());
            lattice.setText(list.get(i).name);
            lattice.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lattice.setPadding(0, 24, 0, 0);
            // Each label fills the wheel with its text at the top; turning it i*45 degrees puts
            // lattice i that far clockwise, e.g. lattice 2 at 90.
            lattice.setRotation(i * 360f / LATTICE_COUNT);
            wheel.addView(lattice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 开始转动
     *
     * @param degrees 每圈转过的角度
     * @param endless 是否一直转到 stopAt
     */
    public void startRotate(int degrees, boolean endless) {
        rotating = true;
        cancelAnimator();
        // Starting from the current angle reduced mod 360 keeps the wheel from jumping.
        float from = wheel.getRotation() % 360;
        animator = ObjectAnimator.ofFloat(wheel, "rotation", from, from + degrees);
        // degrees are covered in 600 ms; with endless the cycle repeats until stopAt or release
        // cancels it.
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        if (endless) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
        if (drawAnimationCallback != null) {
            drawAnimationCallback.onAnimationStart(drawAnimation);
        }
    }

    /**
     * 停在第 index 格（0..7，顺时针）
     */
    public void stopAt(int index) {
        cancelAnimator();
        float from = wheel.getRotation() % 360;
        // Turn needed so lattice index ends at the top: from 100 and index 2, (-90 - 100) % 360 is
        // -190, +360 gives 170, so the end is 100 + 1080 + 170 = 1350, which is 270 mod 360 and
        // cancels the lattice's 90. The +360 and second % keep the offset within 0..359 when
        // Java's % gives a negative.
        float offset = ((-index * 360f / LATTICE_COUNT - from) % 360 + 360) % 360;
        animator = ObjectAnimator.ofFloat(wheel, "rotation", from, from + 3 * 360 + offset);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                if (drawAnimationCallback != null) {
                    drawAnimationCallback.onAnimationEnd(drawAnimation);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel so a cancelled stop does not report an end to
            // the callback.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    public void release() {
        cancelAnimator();
        animator = null;
    }
}
