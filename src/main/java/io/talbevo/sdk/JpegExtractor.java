package io.talbevo.sdk;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Trims a camera JPEG buffer down to the bytes between its SOI and EOI markers.
 */
public final class JpegExtractor {

    /**
     * Extract the jpeg data between the start and end markers of the image buffer
     *
     * @param image the JPEG image
     * @return jpeg byte array
     */
    public static byte[] extractJpeg(ImageProxy image) {
        if (image.getFormat() != ImageFormat.JPEG) {
            throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
        }

        ByteBuffer jpegBuffer = image.getPlanes()[0].getBuffer();
        // limit is used here and not capacity, so the copy covers only the written data.
        int jpegData_original_size = jpegBuffer.limit();
        byte[] jpegData_original_array = new byte[jpegData_original_size];

        ((Buffer) jpegBuffer).rewind();
        jpegBuffer.get(jpegData_original_array);

        //region JPEG START MARKER 0xFFD8
        // Walk the segments up to the start of scan; if that fails, look for an embedded start marker
        int start = 2;
        boolean scanReached = false;
        while (start + 4 <= jpegData_original_size && jpegData_original_array[start] == (byte) 0xFF) {
            if (jpegData_original_array[start + 1] == (byte) 0xDA) {
                scanReached = true;
                break;
            }
            int segmentLength = ((jpegData_original_array[start + 2] & 0xFF) << 8) | (jpegData_original_array[start + 3] & 0xFF);
            start += 2 + segmentLength;
        }

        int startMarker = -1;
        if (!scanReached) {
            // i + 1 stays below the array size here, so the pair read never passes the end.
            for (int i = 2; i + 1 < jpegData_original_size; i++) {
                if (jpegData_original_array[i] == (byte) 0xFF && jpegData_original_array[i + 1] == (byte) 0xD8) {
                    startMarker = i;
                    break;
                }
            }
        }

        // When no embedded SOI is found, the copy starts at 0, which keeps the original start.
        byte[] jpegData_trimmed_startMarker = Arrays.copyOfRange(
                jpegData_original_array,
                startMarker == -1 ? 0 : startMarker,
                jpegBuffer.limit()
        );

        //endregion
        //---------------------------------------------------------------------------
        //region JPEG END MARKER 0xFFD9
        // Walk the segments up to the start of scan, then look for the end marker
        int jpegData_trimmed_startMarker_size = jpegData_trimmed_startMarker.length;
        int end = -1;
        start = 2;
        while (start + 4 <= jpegData_trimmed_startMarker_size && jpegData_trimmed_startMarker[start] == (byte) 0xFF) {
            if (jpegData_trimmed_startMarker[start + 1] == (byte) 0xDA) {
                // Only the bytes after SOS are searched, so FFD9 bytes inside header segments are
                // ignored.
                for (int i = start + 2; i + 2 <= jpegData_trimmed_startMarker_size; i++) {
                    if (jpegData_trimmed_startMarker[i] == (byte) 0xFF && jpegData_trimmed_startMarker[i + 1] == (byte) 0xD9) {
                        end = i + 2; //add offset to get real array length
                        break;
                    }
                }
                break;
            }
            int segmentLength = ((jpegData_trimmed_startMarker[start + 2] & 0xFF) << 8) | (jpegData_trimmed_startMarker[start + 3] & 0xFF);
            start += 2 + segmentLength;
        }

        byte[] jpegData_trimmed_startMarker_endMarker = Arrays.copyOfRange(
                jpegData_trimmed_startMarker,
                0,
                end == -1 ? jpegData_trimmed_startMarker.length : end
        );
        //endregion

        return jpegData_trimmed_startMarker_endMarker;

    }

}
