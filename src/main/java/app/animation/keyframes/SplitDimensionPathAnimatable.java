/*
 * Animates a point from two independent float keyframe lists, one for x and one for y, which
 * Lottie's SplitDimensionPathKeyframeAnimation combines.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public final class SplitDimensionPathAnimatable implements Animatable2<PointF, PointF> {
    public final FloatKeyframeAnimatable xKeyframes;
    public final FloatKeyframeAnimatable yKeyframes;

    public SplitDimensionPathAnimatable(FloatKeyframeAnimatable floatKeyframeAnimatable, FloatKeyframeAnimatable floatKeyframeAnimatable2) {
        this.xKeyframes = floatKeyframeAnimatable;
        this.yKeyframes = floatKeyframeAnimatable2;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createKeyframes() {
        // The casts hold because FloatKeyframeAnimatable.createKeyframes always returns a
        // FloatKeyframeAnimation. Each call builds two fresh animations.
        return new com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xKeyframes.createKeyframes(), (FloatKeyframeAnimation) this.yKeyframes.createKeyframes());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // There is no single list of point keyframes, so callers must use createKeyframes or
        // isStatic instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static; a moving x with a constant y still counts as
        // animated.
        return this.xKeyframes.isStatic() && this.yKeyframes.isStatic();
    }
}
