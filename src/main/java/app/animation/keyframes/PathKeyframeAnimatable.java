/*
 * Keyframe list of Lottie ShapeData whose createKeyframes builds a ShapeKeyframeAnimation, whose
 * animated value is an Android Path; staticness comes from KeyframeListValue.
 */
package app.animation.keyframes;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.List;

public final class PathKeyframeAnimatable extends KeyframeListValue {
    public PathKeyframeAnimatable(List list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<com.airbnb.lottie.model.content.ShapeData, Path> createKeyframes() {
        return new com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation((List) this.values);
    }
}
