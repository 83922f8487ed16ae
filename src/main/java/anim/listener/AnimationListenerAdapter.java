/*
 * Supplies an empty repeat callback, so subclasses only implement start and end.
 */
package anim.listener;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
