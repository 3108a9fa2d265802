package app.animation.keyframes;

import java.util.List;

/**
 * The list is kept as given; each call builds a new R4.n_2.
 */
public final class ColorKeyframeAnimatable extends KeyframeListValue {
    public ColorKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final R4.a_2 createKeyframes() {
        return new R4.n_2((List) this.values);
    }
}
