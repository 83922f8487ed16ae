/*
 * Runs a one-off scale animation on a view.
 */
package app.ui.view;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 控件动画。
 */
public class ViewAnimator {

    /**
     * 以左上角为原点的缩放动画，结束后保持
     */
    public static void startScale(View view, float fromX, float toX, float fromY, float toY, long durationMs) {
        // The four-argument constructor scales about pivot (0,0). For example, fromX 1 and toX 2
        // doubles the drawn width, growing to the right.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY);
        animation.setDuration(durationMs);
        // Keeps the final scale drawn, but the view's layout size and touch area stay unscaled.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
