/*
 * Collects optional Animation settings in nullable fields, which are set through chained setters
 * or directly, and copies them onto an Animation with applyTo. Subclasses create the concrete
 * animation in build() and then call applyTo on it. A null field means the animation keeps its own
 * default, so only the values that were set are written.
 */
package anim.builder;

import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class AnimationBuilder<T extends Animation> implements AnimationFactory<T> {

    public Long duration;
    public Interpolator interpolator;
    public Integer repeatMode;
    public Integer repeatCount;
    public Animation.AnimationListener listener;
    public Long startOffset;

    /**
     * Null is different from false here: a null fill flag is not written at all by applyTo.
     */
    public Boolean fillEnabled = null;
    public Boolean fillBefore = null;
    public Boolean fillAfter = null;

    public AnimationBuilder<T> setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder<T> setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Writes each non-null field onto the given animation, so any setting left null keeps whatever
     * value the animation already had.
     */
    public void applyTo(Animation animation) {
        if (duration != null) {
            animation.setDuration(duration);
        }

        if (repeatCount != null) {
            animation.setRepeatCount(repeatCount);
        }

        if (repeatMode != null) {
            animation.setRepeatMode(repeatMode);
        }

        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }

        if (listener != null) {
            animation.setAnimationListener(listener);
        }

        if (startOffset != null) {
            animation.setStartOffset(startOffset);
        }

        if (fillAfter != null) {
            animation.setFillAfter(fillAfter);
        }

        if (fillBefore != null) {
            animation.setFillBefore(fillBefore);
        }

        if (fillEnabled != null) {
            animation.setFillEnabled(fillEnabled);
        }
    }

    public AnimationBuilder<T> setRepeatCount(Integer repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AnimationBuilder<T> setRepeatMode(Integer repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public AnimationBuilder<T> setStartOffset(Long startOffset) {
        this.startOffset = startOffset;
        return this;
    }
}
