/*
 * Decodes an encoded animated WebP into an sj.c_2 image, following the same steps as
 * GifEncoderFactory but taking the decoder from gj.d_2.b.
 */
package app.animation;

import android.graphics.Bitmap;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

import sj.j_2;

public final class WebpEncoderFactory implements qj.b_2 {
    public final AnimatedFactoryV2Impl animatedFactory;

    /**
     * Creates a WebpEncoderFactory.
     *
     * @param animatedFactory The AnimatedFactory.
     *
     */
    public WebpEncoderFactory(AnimatedFactoryV2Impl animatedFactory) {
        this.animatedFactory = animatedFactory;
    }

    @Override
    public final sj.c_2 a(sj.e_2 encodedImage, int bytesCount, j_2 options, mj.b_2 imageEncodeOptions) {
        AnimatedFactoryV2Impl factory = animatedFactory;
        // Shares factory.e with GifEncoderFactory; whichever factory runs first creates it.
        if (factory.e == null) {
            AnimatedFactoryStub factoryStub = new AnimatedFactoryStub(factory);
            factory.e = new gj.d_2(factoryStub, factory.a);
        }
        gj.d_2 imageFactory = factory.e;
        Bitmap.Config bitmapConfig = imageEncodeOptions.b;
        imageFactory.getClass();
        gj.c_2 webpDecoder = gj.d_2.b;
        // Fails with UnsupportedOperationException when no WebP decoder is set, before any
        // reference is obtained.
        if (webpDecoder == null) {
            throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
        }
        CloseableReference imageReference = zi.a_2.g(encodedImage.a);
        imageReference.getClass();
        try {
            PooledByteBuffer buffer = (PooledByteBuffer) imageReference.m();
            // A non-null b() goes to the decoder's i; otherwise c receives w() with the buffer
            // size.
            return gj.d_2.a(imageEncodeOptions, buffer.b() != null
                    ? webpDecoder.i(buffer.b(), imageEncodeOptions)
                    : webpDecoder.c(buffer.w(), buffer.size(), imageEncodeOptions));
        } finally {
            // Reached on both return and exception, so the reference is always passed to zi.a_2.k.
            zi.a_2.k(imageReference);
        }
    }
}
