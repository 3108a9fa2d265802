/*
 * Integer keyframe list that builds a Lottie IntegerKeyframeAnimation from its stored values;
 * EmptyContentFactory holds one as its opacity.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class IntegerKeyframeListAnimatable extends KeyframeListValue {
    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation((List) this.values);
    }

    public IntegerKeyframeListAnimatable(List list) {
        super(list);
    }
}
