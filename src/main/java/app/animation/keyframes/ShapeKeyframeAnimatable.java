package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

/**
 * The list is kept as given; each call builds a new R4.k_2.
 */
public final class ShapeKeyframeAnimatable extends KeyframeListValue {
    public ShapeKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<b5.c_2, b5.c_2> createKeyframes() {
        return new R4.k_2((List) this.values);
    }
}
