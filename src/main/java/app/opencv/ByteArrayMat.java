/*
 * Copies a Mat holding a vector of single-channel 8-bit elements into a new byte array, one byte
 * per element.
 */
package app.opencv;

import org.opencv.core.Mat;

public final class ByteArrayMat extends Mat {
    public final byte[] toByteArray() {
        // A negative count means the Mat is not such a vector; an empty Mat returns an empty array
        // without calling get.
        int byteSize = checkVector(1, 0);
        if (byteSize < 0) {
            throw new RuntimeException("Native Mat has unexpected type or size: " + toString());
        }
        byte[] buffer = new byte[byteSize];
        if (byteSize == 0) {
            return buffer;
        }
        get(0, 0, buffer);
        return buffer;
    }
}
