/*
 * Declares build(), which each builder implements to create its configured animation.
 */
package anim.builder;

import android.view.animation.Animation;

public interface AnimationFactory<T extends Animation> {

    T build();
}
