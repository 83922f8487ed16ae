/*
 * Plays a shake on a view: it slides diagonally by a quarter to a sixth of the view's size, runs
 * four times, then snaps back, and the caller's listener hears each phase.
 */
package app.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 抖动动画
 */
public class ViewShakeAnimator {
    
    public static void shake(View view, Animation.AnimationListener listener) {
        // Offsets are in pixels with integer division, so a 120×80 view moves x from 30 to -20 and
        // y from -20 to 13.
        Animation animation = new TranslateAnimation(view.getWidth()/4, -view.getWidth()/6, -view.getHeight()/4, view.getHeight()/6);
        animation.setDuration(600);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setRepeatCount(3);
        animation.setFillAfter(false);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
