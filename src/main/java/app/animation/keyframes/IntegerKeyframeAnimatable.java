package app.animation.keyframes;

import java.util.List;

/**
 * The list is kept as given; each call builds a new R4.b_2.
 */
public final class IntegerKeyframeAnimatable extends KeyframeListValue {
    public IntegerKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final R4.a_2<Integer, Integer> createKeyframes() {
        return new R4.b_2((List) this.values);
    }
}
