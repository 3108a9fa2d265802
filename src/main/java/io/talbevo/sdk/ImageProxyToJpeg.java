package io.talbevo.sdk;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;

/**
 * Utility class to convert a {@code ImageProxy} to the bytes representation of a JPEG.
 */
public final class ImageProxyToJpeg {

    /**
     * Convert from an {@link ImageProxy} to the bytes representation of a JPEG.
     *
     * @param image an image proxy whose underlying image is a JPEG or YUV
     * @return an array of bytes which is the JPEG representation of the image proxy, or null for other formats
     * @throws JpegEncodingException if YuvImage fails to encode the JPEG
     */
    public static byte[] toJpegBytes(ImageProxy image) throws JpegEncodingException {
        // Convert image to Jpeg byte array
        byte[] jpeg = null;
        // JPEG input is copied as is; any format other than JPEG or YUV_420_888 returns null and
        // does not throw.
        if (image.getFormat() == ImageFormat.JPEG) {
            if (image.getFormat() != ImageFormat.JPEG) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
            }
            var buffer = image.getPlanes()[0].getBuffer();
            // Uses the buffer's limit rather than its remaining bytes, and rewinds first so the
            // whole plane is copied.
            jpeg = new byte[buffer.limit()];
            buffer.rewind();
            buffer.get(jpeg);
        } else if (image.getFormat() == ImageFormat.YUV_420_888) {
            if (image.getFormat() != ImageFormat.YUV_420_888) {
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
            }
            var yPlane = image.getPlanes()[0];
            var uPlane = image.getPlanes()[1];
            var vPlane = image.getPlanes()[2];
            var yBuffer = yPlane.getBuffer();
            var uBuffer = uPlane.getBuffer();
            var vBuffer = vPlane.getBuffer();

            yBuffer.rewind();
            uBuffer.rewind();
            vBuffer.rewind();

            int ySize = yBuffer.remaining();
            YuvImage yuvImage;
            // NV21 size is luma plus half of width times height for chroma; for example 640x480
            // gives 307200 luma and 153600 chroma bytes. The luma part is sized from the buffer,
            // so it includes any row padding.
            byte[] nv21 = new byte[ySize + (image.getWidth() * image.getHeight() / 2)];

            // Copy the luma plane row by row, skipping the padding at the end of each row
            int pos = 0;
            for (int row = 0; row < image.getHeight(); row++) {
                // Reads exactly width bytes per row, so the luma data in the output is tightly
                // packed.
                yBuffer.get(nv21, pos, image.getWidth());
                pos += image.getWidth();
                int rowStart = yBuffer.position() - image.getWidth();
                // Jumps to the start of the next row; the clamp keeps the position within the
                // buffer on the last row, where padding may be missing.
                yBuffer.position(Math.min(ySize, yPlane.getRowStride() + rowStart));
            }

            int numRows = image.getHeight() / 2;
            int numCols = image.getWidth() / 2;
            int vRowStride = vPlane.getRowStride();
            int uRowStride = uPlane.getRowStride();
            int vPixelStride = vPlane.getPixelStride();
            int uPixelStride = uPlane.getPixelStride();
            // Row buffers are one stride long; the last row may be shorter, hence the clamped
            // reads below.
            byte[] vRow = new byte[vRowStride];
            byte[] uRow = new byte[uRowStride];

            // Interleave the chroma planes as V, U pairs
            for (int row = 0; row < numRows; row++) {
                vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
                uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
                int vPos = 0;
                int uPos = 0;
                for (int col = 0; col < numCols; col++) {
                    // NV21 expects V before U in each pair; with a pixel stride of 2 the loop
                    // skips the interleaved neighbour bytes.
                    nv21[pos++] = vRow[vPos];
                    nv21[pos++] = uRow[uPos];
                    vPos += vPixelStride;
                    uPos += uPixelStride;
                }
            }

            // Quality 100 is used. Any failure, including a false result from compressToJpeg,
            // comes out as a JpegEncodingException.
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                yuvImage = new YuvImage(
                        nv21,
                        ImageFormat.NV21,
                        image.getWidth(),
                        image.getHeight(),
                        null);
                if (!yuvImage.compressToJpeg(
                        new Rect(0, 0, image.getWidth(), image.getHeight()), 100, out)) {
                    throw new JpegEncodingException();
                }
                jpeg = out.toByteArray();
            } catch (Exception e) {
                // Only the message is kept; the original exception is not chained as a cause.
                throw new JpegEncodingException(e.getMessage());
            }
        }
        return jpeg;
    }

    public static final class JpegEncodingException extends Exception {

        public JpegEncodingException(String message) {
            super(message);
        }

        public JpegEncodingException() {
            super("YuvImage failed to encode jpeg.");
        }

    }

}
