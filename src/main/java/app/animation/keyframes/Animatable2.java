/*
 * Contract for a keyframed value that lists its Lottie keyframes, reports whether it is static and
 * builds an animation.
 */
package app.animation.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import java.util.List;

public interface Animatable2<K, A> {
    BaseKeyframeAnimation<K, A> createKeyframes();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
