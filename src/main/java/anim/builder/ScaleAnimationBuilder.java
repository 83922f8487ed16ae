/*
 * Builds a ScaleAnimation from start and end scale factors and optional pivot settings. build()
 * picks the constructor overload from which pivot fields are set, then calls applyTo so the shared
 * base-builder settings are written as well.
 */
package anim.builder;

import android.view.animation.ScaleAnimation;

public class ScaleAnimationBuilder extends AnimationBuilder<ScaleAnimation> {

    /**
     * The scale factors are plain floats that default to 0, so an axis left unset starts or ends
     * at zero size.
     */
    public float fromX;
    public float toX;
    public float fromY;
    public float toY;

    public Integer pivotXType;
    public Float pivotX;
    public Integer pivotYType;
    public Float pivotY;

    @Override
    public ScaleAnimation build() {
        ScaleAnimation animation;
        // With all four pivot fields set, the typed-pivot constructor is used; with only pivotX
        // and pivotY set, the pivots are absolute coordinates; otherwise scaling is around the
        // origin. Example: withPivotType(Animation.RELATIVE_TO_SELF) with setPivotX(0.5f) and
        // setPivotY(0.5f) takes the first branch and scales around the view's centre.
        if ((pivotXType != null) && (pivotYType != null) && (pivotX != null) && (pivotY != null)) {
            animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotX, pivotYType, pivotY);
        } else if ((pivotX != null) && (pivotY != null)) {
            animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY);
        } else {
            animation = new ScaleAnimation(fromX, toX, fromY, toY);
        }

        applyTo(animation);
        return animation;
    }

    /**
     * @param pivotType pivot type for both axes, e.g. Animation.ABSOLUTE or Animation.RELATIVE_TO_SELF
     */
    public static ScaleAnimationBuilder withPivotType(int pivotType) {
        ScaleAnimationBuilder builder = new ScaleAnimationBuilder();
        builder.setPivotType(pivotType);
        return builder;
    }

    /**
     * Sets the same type for both axes, but the typed constructor is only used once pivotX and
     * pivotY are also set.
     */
    public void setPivotType(int type) {
        this.pivotXType = type;
        this.pivotYType = type;
    }

    public ScaleAnimationBuilder setFromX(float fromX) {
        this.fromX = fromX;
        return this;
    }

    public ScaleAnimationBuilder setFromY(float fromY) {
        this.fromY = fromY;
        return this;
    }

    public ScaleAnimationBuilder setPivotX(Float pivotX) {
        this.pivotX = pivotX;
        return this;
    }

    public ScaleAnimationBuilder setPivotY(Float pivotY) {
        this.pivotY = pivotY;
        return this;
    }

    public ScaleAnimationBuilder setToX(float toX) {
        this.toX = toX;
        return this;
    }

    public ScaleAnimationBuilder setToY(float toY) {
        this.toY = toY;
        return this;
    }
}
