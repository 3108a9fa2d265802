/*
 * Lottie content model that only carries nine transform-related animatables as final fields:
 * anchor point, position, shape, rotation, opacity, two skews, and start and end opacity. The
 * constructor sets them once.
 */
package app.animation.keyframes;

import android.graphics.PointF;

public final class EmptyContentFactory implements com.airbnb.lottie.model.content.ContentModel {
    public final ApiHolder anchorPoint;
    public final FloatKeyframeAnimatable endOpacity;
    public final IntegerKeyframeListAnimatable opacity;
    /**
     * Typed as the interface so that a SplitDimensionPathAnimatable, with separate x and y
     * keyframes, can be supplied.
     */
    public final Animatable2<PointF, PointF> position;
    public final FloatKeyframeAnimatable rotation;
    public final ShapeKeyframeAnimatable shape;
    public final FloatKeyframeAnimatable skew;
    public final FloatKeyframeAnimatable skewAngle;
    public final FloatKeyframeAnimatable startOpacity;

    /**
     * Leaves every field null, so code reading these fields must cope with absent values.
     */
    public EmptyContentFactory() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameters do not follow field declaration order. They go anchor, position, shape,
     * rotation, opacity, skew, skew angle, start opacity, end opacity.
     */
    public EmptyContentFactory(ApiHolder apiHolder, Animatable2<PointF, PointF> animatable2, ShapeKeyframeAnimatable shapeKeyframeAnimatable, FloatKeyframeAnimatable floatKeyframeAnimatable, IntegerKeyframeListAnimatable integerKeyframeListAnimatable, FloatKeyframeAnimatable floatKeyframeAnimatable2, FloatKeyframeAnimatable floatKeyframeAnimatable3, FloatKeyframeAnimatable floatKeyframeAnimatable4, FloatKeyframeAnimatable floatKeyframeAnimatable5) {
        this.anchorPoint = apiHolder;
        this.position = animatable2;
        this.shape = shapeKeyframeAnimatable;
        this.rotation = floatKeyframeAnimatable;
        this.opacity = integerKeyframeListAnimatable;
        this.skew = floatKeyframeAnimatable2;
        this.skewAngle = floatKeyframeAnimatable3;
        this.startOpacity = floatKeyframeAnimatable4;
        this.endOpacity = floatKeyframeAnimatable5;
    }

    @Override
    public final com.airbnb.lottie.animation.content.Content toContent(com.airbnb.lottie.LottieDrawable lottieDrawable, com.airbnb.lottie.LottieComposition composition, com.airbnb.lottie.model.layer.BaseLayer baseLayer) {
        return null;
    }
}
