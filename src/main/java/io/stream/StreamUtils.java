/*
 * Skips up to a given number of bytes of an InputStream, stopping without error at end of stream.
 */
package io.stream;

import java.io.IOException;

import java.io.InputStream;

public final class StreamUtils {

    public static void skipFully(InputStream source, long bytesToSkip) throws IOException {
        if (bytesToSkip < 0) {
            throw new IllegalArgumentException();
        }

        long remaining = bytesToSkip;

        while (remaining > 0) {
            long skipped = source.skip(remaining);

            // skip may return 0 before the end of the stream, so a single read decides instead. A
            // byte read counts as skipped, and -1 ends the loop.
            if (skipped > 0) {
                remaining -= skipped;
            } else if (source.read() != -1) {
                remaining--;
            } else {
                break;
            }
        }
    }
}
