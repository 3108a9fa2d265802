/*
 * Gets the raw bytes behind a GifDrawable as a byte[] resource. It hands back the buffer's own
 * backing array when that array holds exactly the buffer's bytes, and otherwise copies them into a
 * new array.
 */
package app.transcode2;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.image.codec.DecodeOptions;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.ByteBufferUtil;

public final class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    @Override
    public final Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, DecodeOptions options) {

        ByteBuffer buffer = toTranscode.get().getBuffer();

        boolean backedByArray;
        // Read-only and direct buffers give no usable array, so they always take the copy path.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            backedByArray = true;
        } else {
            backedByArray = false;
        }

        // Use the backing array directly only when it covers exactly the buffer's bytes; otherwise copy.
        byte[] data;
        // Example: an array of length 1024 with offset 0 and limit 1024 is returned as is, with no
        // copy and shared with the drawable; a limit of 800 instead copies 800 bytes.
        if (backedByArray && buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().length) {
            data = buffer.array();
        } else {
            // The read-only duplicate shares the content but has its own position, so rewinding it
            // leaves the drawable's buffer position unchanged.
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            data = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(data);
        }

        return new BytesResource(data);
    }
}
