/*
 * Converts a Drawable resource to bytes by type. A BitmapDrawable's bitmap is wrapped with the
 * shared BitmapPool and encoded as JPEG by the bitmap transcoder. A GifDrawable goes unchanged to
 * the GIF transcoder, which returns its raw data. Any other drawable type yields null.
 */
package app.transcode2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.image.codec.DecodeOptions;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.engine.Resource;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final BitmapJpegTranscoder bitmapTranscoder;
    public final GifBytesTranscoder gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, BitmapJpegTranscoder bitmapTranscoder, GifBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Resource<byte[]> transcode(Resource<Drawable> toTranscode, DecodeOptions options) {

        Drawable drawable = toTranscode.get();

        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Wrapping with the pool lets the recycle call inside BitmapJpegTranscoder return the
            // bitmap to bitmapPool.
            BitmapResource bitmapResource = BitmapResource.obtain(bitmap, bitmapPool);

            return bitmapTranscoder.transcode(bitmapResource, options);

        } else if (drawable instanceof GifDrawable) {
            // Generic types are invariant, so the cast goes through Resource<?>; the instanceof
            // check above confirms the held object is a GifDrawable.
            return gifTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) toTranscode, options);
        }
        // Callers must handle null for drawables that are neither bitmaps nor GIFs.
        return null;
    }
}
