/*
 * Turns a Glide Bitmap resource into a byte[] resource by compressing it to JPEG at quality 100,
 * the top of the 0 to 100 scale, and then releases the input resource.
 */
package app.transcode2;

import android.graphics.Bitmap;

import app.image.codec.DecodeOptions;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public final int quality = 100;

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> toTranscode, DecodeOptions options) {

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();

        // compress writes the encoded bytes into the in-memory stream, and os.toByteArray later
        // copies them out.
        bitmap.compress(format, quality, os);

        // The bitmap is no longer read after compress, so the input is recycled before the bytes
        // are returned.
        toTranscode.recycle();

        return new BytesResource(os.toByteArray());
    }
}
