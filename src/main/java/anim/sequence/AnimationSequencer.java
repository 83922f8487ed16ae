package anim.sequence;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import anim.listener.AnimationListenerAdapter;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will take care of playing back an animation sequence for you.
 * Animations will be played in the order they were added.
 */
public class AnimationSequencer {

    /**
     * Set by cancel() and consumed by the next playAt(), which clears it, resets sequenceIndex and
     * repeatsDone to 0, and plays nothing, so the chain of steps stops there. start() clears it
     * too, for a cancel() that came when no step was left to end.
     */
    public boolean cancelled;

    /**
     * Callbacks for the sequence to keep track of the animation as a whole because each animation fires callbacks on {@link Animation.AnimationListener} separately
     */
    public interface SequenceCallback {
        void onStart(final AnimationSequencer sequence);

        void onRepeat(final AnimationSequencer sequence, final int loopCount);

        void onEnd(final AnimationSequencer sequence);
    }

    /**
     * The animations that will be played sequentially
     */
    public List<Animation> animations;

    /**
     * Interpolator that will be shared among the animations
     */
    public Interpolator interpolator;

    /**
     * Animation currently being played
     */
    public Animation currentAnimation;

    /**
     * Number of times this sequence will be played back.
     * Value of -1 means that the sequence will be played with infinite repetitions
     */
    public int repeatCount;

    /**
     * The view to animate
     */
    public View view;

    /**
     * Tells if the sequence should use a single interpolator or if it needs to use the individual interpolators of the animations that make this sequence
     */
    public boolean shareInterpolator;

    /**
     * Position in the list of animations that will be played.
     * The sequencer cycles the animations and it only needs to know what the next animation is to be played
     */
    public int sequenceIndex;

    /**
     * Number of times the sequence has been repeated so far
     */
    public int repeatsDone;

    /**
     * Becomes true as soon as any step starts and again when the last pass ends. cancel() does
     * nothing while it is false.
     */
    public boolean finished;

    public SequenceCallback callback;

    public AnimationSequencer() {
        animations = new ArrayList<>();
        shareInterpolator = false;
    }

    /**
     * Adds an animation to be played in sequence. An infinitely repeating animation is limited to a single repeat.
     *
     * @param animation to be played in sequence
     * @return this sequencer
     */
    public AnimationSequencer addAnimation(Animation animation) {
        // An infinitely repeating step would never reach onAnimationEnd, and the next step would
        // never be played. Capping it at 1 makes it play twice and then end.
        if (animation.getRepeatCount() == Animation.INFINITE) {
            animation.setRepeatCount(1);
        }
        animations.add(animation);
        return this;
    }

    /**
     * Index can be greater than bounds when called in the context of multiple repetitions
     */
    public final int wrapIndex(int sequenceIndex) {
        // Folds the ever-growing sequenceIndex back into the list. For example, with 3 animations,
        // index 4 maps to 1. With no animations the modulo by 0 throws ArithmeticException.
        return sequenceIndex % CollectionUtils.sizeOf(animations);
    }

    public final boolean hasRepeatsLeft() {
        // -1 repeats forever. 0 plays the sequence once. n plays it n more times after the first
        // pass.
        if (repeatCount == Animation.INFINITE) {
            return true;
        } else if (repeatCount == 0) {
            return false;
        } else {
            return repeatsDone < repeatCount;
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public final boolean isLastIndex() {
        // True when the current step is the last of a pass. For example, with 3 animations,
        // sequenceIndex 5 wraps to 2, which is last.
        return wrapIndex(sequenceIndex) == CollectionUtils.sizeOf(animations) - 1;
    }

    /**
     * @param index continue playing with this index
     */
    public final void playAt(final int index) {
        // A pending end callback after cancel() arrives here. The sequence is reset and the chain
        // stops, so a later start() begins clean.
        if (cancelled) {
            cancelled = false;
            repeatsDone = 0;
            sequenceIndex = 0;
            return;
        }
        final int wrappedIndex = wrapIndex(index);
        final Animation animation = CollectionUtils.getItem(animations, wrappedIndex);
        // Only reached when the list is empty or the index is negative. Nothing is played and no
        // callback fires.
        if (animation == null) {
            return;
        }

        currentAnimation = animation;
        applyInterpolator(animation);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // sequenceIndex is never wrapped when stored, so it keeps counting across passes.
                // After the last step, the next pass starts only if repeats remain. Otherwise the
                // view is cleared and onEnd fires once.
                if(!isLastIndex()) {
                    sequenceIndex++;
                    playAt(sequenceIndex);
                } else {
                    if (hasRepeatsLeft()) {
                        sequenceIndex++;
                        repeatsDone++;
                        playAt(sequenceIndex);
                    } else {
                        finished = true;
                        view.clearAnimation();
                        if (callback != null) {
                            callback.onEnd(AnimationSequencer.this);
                        }
                    }
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // onStart fires only for absolute index 0. onRepeat fires when a later pass starts
                // at step 0, with repeatsDone already incremented. For example, with 3 animations,
                // index 3 reports repeat 1.
                if (wrappedIndex == 0) {
                    if (index == 0) {
                        if (callback != null) {
                            callback.onStart(AnimationSequencer.this);
                        }
                    } else {
                        if (callback != null) {
                            callback.onRepeat(AnimationSequencer.this, repeatsDone);
                        }
                    }
                }
                finished = true;
            }
        });
        // Drops whatever the view was running before the next step starts.
        this.view.clearAnimation();
        this.view.startAnimation(animation);
    }

    /**
     * Has an effect only with shareInterpolator. The first call copies the first animation's
     * interpolator, and every later step reuses it. Otherwise each step keeps its own.
     */
    public final void applyInterpolator(Animation animation) {
        if (shareInterpolator) {
            if (interpolator != null) {
                animation.setInterpolator(interpolator);
            } else {
                Animation firstAnimation = CollectionUtils.getItem(animations, 0);
                if (firstAnimation != null) {
                    interpolator = firstAnimation.getInterpolator();
                } else {
                    interpolator = animation.getInterpolator();
                }
                animation.setInterpolator(interpolator);
            }
        }
    }

    public AnimationSequencer setRepeatCount(int value) {
        this.repeatCount = value;
        return this;
    }

    public AnimationSequencer setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Initializes the sequence by playing back the first animation. The others are played based on the order they were added
     */
    public void start() {
        // Both a view and at least one animation are required. This also keeps wrapIndex from
        // dividing by zero.
        if ((view == null) || CollectionUtils.isEmpty(animations)) {
            throw new IllegalArgumentException("Please set up the view to play the animation first or add the animation to be played!");
        }

        // Reset so start() always replays from the first step, even after an earlier run or a
        // cancel().
        cancelled = false;
        sequenceIndex = 0;
        repeatsDone = 0;
        playAt(0);
    }

    /**
     * Clears the currently played animation and resets the sequence
     */
    public void cancel() {
        // Acts only once some step has started, because finished is set in onAnimationStart.
        if (!isFinished()) {
            return;
        }

        // The flag is checked by playAt() when the cancelled step's end callback chains to the
        // next step.
        cancelled = true;

        if (currentAnimation != null) {
            currentAnimation.cancel();
        }

        if (view != null) {
            view.clearAnimation();
        }
    }

}
