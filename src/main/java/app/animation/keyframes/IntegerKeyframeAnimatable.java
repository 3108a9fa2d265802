/*
 * Integer keyframe list whose createKeyframes passes the stored values to a Lottie
 * ColorKeyframeAnimation; TransformKeyframes uses it for both position fields.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class IntegerKeyframeAnimatable extends KeyframeListValue {
    public IntegerKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation((List) this.values);
    }
}
