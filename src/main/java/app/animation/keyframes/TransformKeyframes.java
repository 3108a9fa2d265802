/*
 * Final holder grouping x and y position animatables, built as IntegerKeyframeAnimatable, with x
 * and y scale animatables, built as FloatKeyframeAnimatable. Only the constructor sets all four.
 */
package app.animation.keyframes;

public final class TransformKeyframes {
    public final IntegerKeyframeAnimatable positionX;
    public final IntegerKeyframeAnimatable positionY;
    public final FloatKeyframeAnimatable scaleX;
    public final FloatKeyframeAnimatable scaleY;

    public TransformKeyframes(IntegerKeyframeAnimatable integerKeyframeAnimatable, IntegerKeyframeAnimatable integerKeyframeAnimatable2, FloatKeyframeAnimatable floatKeyframeAnimatable, FloatKeyframeAnimatable floatKeyframeAnimatable2) {
        this.positionX = integerKeyframeAnimatable;
        this.positionY = integerKeyframeAnimatable2;
        this.scaleX = floatKeyframeAnimatable;
        this.scaleY = floatKeyframeAnimatable2;
    }
}
