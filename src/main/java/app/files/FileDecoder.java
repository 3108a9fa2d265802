/*
 * Decoder that accepts a File source and wraps it unchanged in a FileResource. Nothing is read
 * from disk, and the requested width and height are ignored.
 */
package app.files;

import app.image.codec.DecodeOptions;
import app.image.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public final class FileDecoder implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, DecodeOptions decodeOptions) throws IOException {
        // The cast makes a non-File source fail with ClassCastException. Any File is accepted,
        // whether or not it exists.
        File file = (File) obj;
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException {
        return new FileResource((File) obj);
    }
}
