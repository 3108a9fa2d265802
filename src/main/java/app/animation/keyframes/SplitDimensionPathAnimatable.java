package app.animation.keyframes;

import android.graphics.PointF;

import java.util.List;

/**
 * X and y are animated from separate float keyframe lists and combined into one point.
 */
public final class SplitDimensionPathAnimatable implements Animatable2<PointF, PointF> {
    public final FloatKeyframeAnimatable xKeyframes;
    public final FloatKeyframeAnimatable yKeyframes;

    public SplitDimensionPathAnimatable(FloatKeyframeAnimatable floatKeyframeAnimatable, FloatKeyframeAnimatable floatKeyframeAnimatable2) {
        this.xKeyframes = floatKeyframeAnimatable;
        this.yKeyframes = floatKeyframeAnimatable2;
    }

    @Override
    public final R4.a_2<PointF, PointF> createKeyframes() {
        // The casts hold because FloatKeyframeAnimatable always builds an R4.c_2.
        return new R4.m_2((R4.c_2) this.xKeyframes.createKeyframes(), (R4.c_2) this.yKeyframes.createKeyframes());
    }

    @Override
    public final List<b5.a_2<PointF>> getKeyframes() {
        // There is no combined list, so this always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are static.
        return this.xKeyframes.isStatic() && this.yKeyframes.isStatic();
    }
}
