/*
 * Wraps an untyped keyframe list, cast to ArrayList on every call, and builds a Lottie point or
 * path animation from it.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.ArrayList;
import java.util.List;

public final class ApiHolder implements Animatable2 {
    public final Object keyframeData;

    public ApiHolder(Object obj) {
        this.keyframeData = obj;
    }

    @Override
    public BaseKeyframeAnimation createKeyframes() {
        ArrayList arrayList = (ArrayList) this.keyframeData;
        // The choice rests on the first keyframe only: a static one gives a
        // PointKeyframeAnimation, anything else a PathKeyframeAnimation. An empty list throws on
        // get(0).
        return ((Keyframe) arrayList.get(0)).isStatic() ? new PointKeyframeAnimation(arrayList) : new PathKeyframeAnimation(arrayList);
    }

    @Override
    public List getKeyframes() {
        return (ArrayList) this.keyframeData;
    }

    @Override
    public boolean isStatic() {
        ArrayList arrayList = (ArrayList) this.keyframeData;
        // Unlike createKeyframes, an empty list is handled here and yields false, because the size
        // check short-circuits before get(0).
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStatic();
    }
}
