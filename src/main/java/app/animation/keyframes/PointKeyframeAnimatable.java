package app.animation.keyframes;

import android.graphics.PointF;

import java.util.List;

/**
 * The list is kept as given; each call builds a new R4.j_2.
 */
public final class PointKeyframeAnimatable extends KeyframeListValue {
    public PointKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final R4.a_2<PointF, PointF> createKeyframes() {
        return new R4.j_2((List) this.values);
    }
}
