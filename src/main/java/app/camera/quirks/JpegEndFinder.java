/*
 * Finds where the encoded image ends inside a JPEG byte array that may carry trailing bytes, and
 * returns the offset just past the end-of-image marker. The scan runs only when a
 * LargeJpegImageQuirk is present and the device matches it, e() holds, or the array is over
 * 10,000,000 bytes. In every other case the full length is returned.
 */
package app.camera.quirks;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;

import java.util.Locale;

public final class JpegEndFinder {
    public final Object quirk;

    public JpegEndFinder(Object quirk) {
        this.quirk = quirk;
    }

    public JpegEndFinder() {
        this.quirk = (LargeJpegImageQuirk) devicequirks.QuirkRegistry.quirks.b(LargeJpegImageQuirk.class);
    }

    public int findJpegEndOffset(byte[] bytes) {
        int end = -1;
        if ((LargeJpegImageQuirk) this.quirk != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.e()
                || bytes.length > 10000000)) {

            // Segment walking starts at offset 2, just past the two-byte start-of-image marker,
            // and needs four bytes for a marker and its length. It stops at the first byte that is
            // not 0xFF.
            int offset = 2;
            while (offset + 4 <= bytes.length) {
                byte marker = bytes[offset];
                if (marker != (byte) 0xFF) break;

                // The big-endian segment length counts its own two bytes but not the two marker
                // bytes, hence the skip of length + 2. Example: a length of 0x0010 at offset 2
                // moves the walk to offset 20.
                int length = ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
                if (marker == (byte) 0xFF && bytes[offset + 1] == (byte) 0xDA) {
                    // start of scan: the image ends right after the next end-of-image marker
                    int i = offset + 2;
                    while (i + 2 <= bytes.length) {
                        if (bytes[i] == (byte) 0xFF && bytes[i + 1] == (byte) 0xD9) {
                            end = i + 2;
                            break;
                        }
                        i++;
                    }
                    break;
                }
                offset += length + 2;
            }
        }

        // If no end marker was found, or the scan never ran, the caller gets the whole array
        // length, so the result is always a usable length.
        return end == -1 ? bytes.length : end;
    }
}
