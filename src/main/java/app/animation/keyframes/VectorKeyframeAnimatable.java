/*
 * Keyframe list of Lottie GradientColor values that builds a GradientColorKeyframeAnimation;
 * listing, staticness and toString come from KeyframeListValue.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class VectorKeyframeAnimatable extends KeyframeListValue {
    @Override
    public final BaseKeyframeAnimation<com.airbnb.lottie.model.content.GradientColor, com.airbnb.lottie.model.content.GradientColor> createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation((List) this.values);
    }

    public VectorKeyframeAnimatable(List list) {
        super(list);
    }
}
