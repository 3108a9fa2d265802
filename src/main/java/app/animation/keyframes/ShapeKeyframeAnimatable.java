/*
 * Keyframe list of Lottie ScaleXY values that builds a ScaleKeyframeAnimation; EmptyContentFactory
 * stores one in its shape field.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class ShapeKeyframeAnimatable extends KeyframeListValue {
    public ShapeKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<com.airbnb.lottie.value.ScaleXY, com.airbnb.lottie.value.ScaleXY> createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation((List) this.values);
    }
}
