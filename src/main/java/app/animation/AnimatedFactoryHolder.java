/*
 * Immutable wrapper that hands one AnimatedFactoryV2Impl to AnimatedDrawableFactory, which reads
 * its g and d fields.
 */
package app.animation;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

public final class AnimatedFactoryHolder {

    public final AnimatedFactoryV2Impl animatedFactory;

    public AnimatedFactoryHolder(AnimatedFactoryV2Impl animatedFactory) {
        this.animatedFactory = animatedFactory;
    }
}
