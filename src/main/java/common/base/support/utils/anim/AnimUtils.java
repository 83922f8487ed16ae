package common.base.support.utils.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import util.context.DisplayUtils;

/**
 * A small up-and-down float that marks something to tap.
 */
public class AnimUtils {

    /**
     * @param duration    ms of one move
     * @param distanceDp  how far the view moves up, in dp
     * @param repeatCount -1 (Animation.INFINITE) repeats forever
     */
    public static Animation createAnimation(int duration, int distanceDp, int repeatCount) {
        Animation animation = new TranslateAnimation(0, 0, 0, -DisplayUtils.dpToPx(distanceDp));
        animation.setDuration(duration);
        animation.setRepeatCount(repeatCount);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
