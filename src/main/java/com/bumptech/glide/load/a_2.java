/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or type and
 * returns the first known answer. The two stream methods make the stream markable, mark it, and
 * reset it after every parser so that each one reads from the same start; the ByteBuffer method
 * rewinds to position 0 instead. A null input or an empty list yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 {
    public static int a(ArrayList list, InputStream inputStream, final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // Wraps the stream so that mark and reset work; the wrapper borrows its buffer from
            // the pool.
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // The mark holds for 5 MiB (5 × 1024 × 1024 bytes); a parser that reads further than that
        // can leave reset unable to return to the mark.
        inputStream.mark(5242880);
        int size = list.size();
        int orientation = -1;
        int i = 0;
        while (i < size) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, pool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs even when a result is returned or a parser throws, so the stream is back at
                // the mark for the caller too.
                inputStream.reset();
            }
            ++i;
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType b(ArrayList list, InputStream inputStream, final ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        int i = 0;
        while (i < size) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                final ImageHeaderParser.ImageType type;
                if ((type = imageHeaderParser.getType(inputStream)) != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
            ++i;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(ArrayList list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        for (int size = list.size(), i = 0; i < size; ++i) {
            final ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                final ImageHeaderParser.ImageType type;
                if ((type = imageHeaderParser.getType(byteBuffer)) != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
