/*
 * Keyframe list whose createKeyframes hands the stored values to a Lottie TextKeyframeAnimation;
 * listing and staticness come from KeyframeListValue.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class ColorKeyframeAnimatable extends KeyframeListValue {
    public ColorKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation((List) this.values);
    }
}
