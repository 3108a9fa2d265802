package app.animation.keyframes;

import java.util.Collections;
import java.util.List;

/**
 * The no-argument constructor holds exactly one keyframe with value 0.0f.
 */
public final class FloatKeyframeAnimatable extends KeyframeListValue {
    public FloatKeyframeAnimatable() {
        super(Collections.singletonList(new b5.a_2<>(Float.valueOf(0.0f))));
    }

    @Override
    public final R4.a_2<Float, Float> createKeyframes() {
        return new R4.c_2((List) this.values);
    }

    public FloatKeyframeAnimatable(List list) {
        super(list);
    }
}
