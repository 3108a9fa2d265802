package app.animation.keyframes;

import java.util.List;

/**
 * Exposes keyframes both as a raw list and as a built animation.
 */
public interface Animatable2<K, A> {
    R4.a_2<K, A> createKeyframes();

    List<b5.a_2<K>> getKeyframes();

    boolean isStatic();
}
