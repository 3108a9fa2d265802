/*
 * Float keyframe list that builds a Lottie FloatKeyframeAnimation; SplitDimensionPathAnimatable
 * relies on that exact return type when it casts.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.Collections;
import java.util.List;

public final class FloatKeyframeAnimatable extends KeyframeListValue {
    /**
     * The default is an immutable one-keyframe list holding 0f, which gives a constant value.
     */
    public FloatKeyframeAnimatable() {
        super(Collections.singletonList(new Keyframe<>(Float.valueOf(0.0f))));
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createKeyframes() {
        return new FloatKeyframeAnimation((List) this.values);
    }

    public FloatKeyframeAnimatable(List list) {
        super(list);
    }
}
