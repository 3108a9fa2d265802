/*
 * Builds an animated Drawable from a decoded animated image by assembling a frame pipeline. The
 * pipeline has a frame source sized to the current frame, a frame cache, a renderer, a preparer
 * that fills frames ahead, and a backend wrapped in a clock-driven delegate. Callers should check
 * b before calling a, because a casts its input to sj.a_2. A helper created lazily on the shared
 * AnimatedFactoryV2Impl is reused across calls.
 */
package app.animation;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import M1.w_2;

import lj.l_2;

/**
 * Factory for creating animated drawables.
 */
public final class AnimatedDrawableFactory implements rj.a_2 {

    /**
     * Gives access to the shared AnimatedFactoryV2Impl, whose g and d fields feed the frame source
     * built in a.
     */
    public final AnimatedFactoryHolder animatedFactoryHolder;
    public final RealtimeSinceBootClock clock;
    public final kj.b_2 bitmapFactory;
    public final ti.f_2 bitmapCache;
    public final ti.e_2 encodedCache;
    /**
     * Backs the keyed frame cache that a builds when the caching strategy is 1 or 2.
     */
    public final l_2<qi.c_2, sj.c_2> animatedCache;

    /**
     * Creates a new {@link AnimatedDrawableFactory}.
     *
     * @param animatedFactoryHolder         dependency to the AnimatedFactoryImpl.
     */
    public AnimatedDrawableFactory(
            AnimatedFactoryHolder animatedFactoryHolder,
            ti.f_2 bitmapCache,
            ti.e_2 encodedCache,
            RealtimeSinceBootClock clock,
            kj.b_2 bitmapFactory,
            l_2 animatedCache,
            IntegerTwoSupplier numberOfFramesCacheKey,
            IntegerThreeSupplier debugStartupDelay) {
        this.animatedFactoryHolder = animatedFactoryHolder;
        this.bitmapCache = bitmapCache;
        this.encodedCache = encodedCache;
        this.clock = clock;
        this.bitmapFactory = bitmapFactory;
        this.animatedCache = animatedCache;
    }

    @Override
    public final Drawable a(sj.c_2 image) {
        sj.a_2 animatedImage = (sj.a_2) image;
        fj.c_2 previousImage;
        // Both reads of animatedImage.c lock on the image; this first read only extracts the
        // previous frame's image so its bitmap config can be reused.
        synchronized (animatedImage) {
            fj.e_2 previousResult = animatedImage.c;
            if (previousResult == null) {
                previousImage = null;
            } else {
                previousImage = previousResult.a;
            }
        }
        fj.e_2 bitmapFrame;
        synchronized (animatedImage) {
            bitmapFrame = animatedImage.c;
        }
        // Throws NullPointerException if the image has no current frame result, before any
        // pipeline object is built.
        bitmapFrame.getClass();
        Bitmap.Config previousConfig;
        if (previousImage != null) {
            previousConfig = previousImage.g();
        } else {
            previousConfig = null;
        }
        fj.c_2 frameImage = bitmapFrame.a;
        int width = frameImage.getWidth();
        int height = frameImage.getHeight();
        // For a 100 by 50 frame the bounds are Rect(0, 0, 100, 50).
        Rect bounds = new Rect(0, 0, width, height);
        AnimatedFactoryV2Impl animatedFactory = animatedFactoryHolder.animatedFactory;
        // Created on first use and stored on the shared factory, so later drawables reuse the same
        // instance.
        if (animatedFactory.g == null) {
            animatedFactory.g = new ij.a_2();
        }
        ij.a_2 drawableUtil = animatedFactory.g;
        boolean downscaleFrames = animatedFactory.d;
        hj.a_2 bitmapFrameSource = new hj.a_2(drawableUtil, bitmapFrame, bounds, downscaleFrames);

        // Caching strategy: 1 and 2 use the shared frame cache, 3 keeps only the last frame.
        int cachingStrategy = Integer.valueOf(2);
        Vi.b_2 bitmapFrameCache;
        // The value is 2, so the second branch runs: a keyed cache over animatedCache, keyed by
        // the frame result's hashCode and built with the flag false, where strategy 1 passes true.
        if (cachingStrategy != 1) {
            if (cachingStrategy != 2) {
                if (cachingStrategy != 3) {
                    bitmapFrameCache = new w_2();
                } else {
                    Wi.c_2 frameCache = new Wi.c_2();
                    bitmapFrameCache = frameCache;
                    frameCache.a = -1;
                }
            } else {
                int hashCode = bitmapFrame.hashCode();
                Wi.a_2 cacheKey = new Wi.a_2(hashCode, false);
                l_2<qi.c_2, sj.c_2> cache = animatedCache;
                hj.c_2 keyedFramesCache = new hj.c_2(cacheKey, cache);
                bitmapFrameCache = new Wi.b_2(keyedFramesCache, false);
            }
        } else {
            int hashCode = bitmapFrame.hashCode();
            Wi.a_2 cacheKey = new Wi.a_2(hashCode, false);
            l_2<qi.c_2, sj.c_2> cache = animatedCache;
            hj.c_2 keyedFramesCache = new hj.c_2(cacheKey, cache);
            bitmapFrameCache = new Wi.b_2(keyedFramesCache, true);
        }
        Yi.b_2 frameRenderer = new Yi.b_2(bitmapFrameCache, bitmapFrameSource);

        // Since 3 is positive, preparation is always set up; zero or less would leave both the
        // strategy and the preparer null.
        int framesToPrepare = Integer.valueOf(3);
        Xi.b_2 preparationStrategy;
        Xi.a_2 framePreparer;
        if (framesToPrepare > 0) {
            preparationStrategy = new Xi.b_2(framesToPrepare);
            // Reuses the previous frame's bitmap config when one is known, otherwise ARGB_8888.
            Bitmap.Config bitmapConfig1 = previousConfig == null ? Bitmap.Config.ARGB_8888 : previousConfig;
            framePreparer = new Xi.a_2(bitmapFactory, frameRenderer, bitmapConfig1, encodedCache);
        } else {
            preparationStrategy = null;
            framePreparer = null;
        }
        Yi.a_2 animationInformation = new Yi.a_2(bitmapFrameSource);
        // The backend gets the same frame cache instance that the renderer was built with.
        Vi.a_2 animationBackend = new Vi.a_2(bitmapFactory, bitmapFrameCache, animationInformation, frameRenderer,
                preparationStrategy, framePreparer);
        // The backend fills both of the delegate's first two parameters, next to the clock and
        // bitmapCache.
        Ui.b_2 backendDelegate = new Ui.b_2<>(animationBackend, animationBackend, clock, bitmapCache);
        return new Zi.a_2(backendDelegate);
    }

    @Override
    public final boolean b(sj.c_2 image) {
        // Accepts exactly the type that a casts to, so a call to a guarded by b cannot fail on
        // that cast.
        return image instanceof sj.a_2;
    }
}
