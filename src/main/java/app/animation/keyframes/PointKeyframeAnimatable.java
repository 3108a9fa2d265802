/*
 * Keyframe list of PointF values that always builds a Lottie PointKeyframeAnimation; unlike
 * ApiHolder, it never switches to a path animation.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import java.util.List;

public final class PointKeyframeAnimatable extends KeyframeListValue {
    public PointKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createKeyframes() {
        return new PointKeyframeAnimation((List) this.values);
    }
}
