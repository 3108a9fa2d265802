/*
 * Helpers that turn leading bytes into an int and drain an input stream into one array.
 */
package io.talbevo.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ByteUtils {

    public static int bytesToInt(byte[] data, int size) {
        int value = 0;
        int i = 0;
        // More than four bytes cannot fit in an int, so such sizes yield 0.
        if (size > 4) {
            return 0;
        }
        while (i < size) {
            // Big-endian: {0x01, 0x02} with size 2 gives 0x0102, which is 258.
            value = (value << 8) | (data[i] & 0xFF);
            i++;
        }
        return value;
    }

    /**
     * Reads 1024-byte chunks until end of stream and leaves the stream open.
     */
    public static byte[] readStream(InputStream stream) throws IOException {
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
            byte[] data = new byte[1024];
            while (true) {
                int nRead = stream.read(data);
                if (nRead == -1) {
                    break;
                }
                buffer.write(data, 0, nRead);
            }
            return buffer.toByteArray();
        }
    }
}
