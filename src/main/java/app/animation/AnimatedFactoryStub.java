/*
 * Stateless object passed to gj.d_2 when the encoder factories create it.
 */
package app.animation;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

public final class AnimatedFactoryStub {
    public AnimatedFactoryStub(AnimatedFactoryV2Impl animatedFactory) {
    }
}
