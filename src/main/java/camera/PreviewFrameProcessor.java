/*
 * Holds one camera preview frame and its geometry; decode scans the frame for a barcode with
 * ZXing. It rotates the YUV data by a multiple of 90 degrees and maps cropRect into the rotated
 * frame with CameraFocusHelper.scaleRect. It then decodes that crop, retries on an inverted image,
 * and resets the reader after each attempt.
 */
package camera;

import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public final class PreviewFrameProcessor {
    public final Rect2 cropRect;
    public final boolean mirrored;
    public final Point2 outputSize;
    public final Point2 previewSize;
    public final int rotation;
    public final Point2 sourceSize;
    public final byte[] yuvData;

    public PreviewFrameProcessor(byte[] yuvData, Point2 sourceSize, Point2 previewSize, Point2 outputSize, Rect2 cropRect, int rotation, boolean mirrored) {
        this.yuvData = yuvData;
        this.sourceSize = sourceSize;
        this.previewSize = previewSize;
        this.outputSize = outputSize;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    public final Result decode(MultiFormatReader reader) throws ReaderException {
        int frameHeight;
        Point2 source = this.sourceSize;
        int width = source.getX();
        int height = source.getY();
        int angle = this.rotation;
        byte[] data = this.yuvData;
        // 0 and 360 skip rotation. Apart from those, only 90, 180 and 270 are accepted, and any
        // other value throws before any work starts.
        if (angle != 0 && angle != 360) {
            if (angle % 90 != 0 || angle < 0 || angle > 270) {
                throw new IllegalArgumentException("Invalid rotation (valid: 0, 90, 180, 270)");
            }
            // Rotate the luma plane and the interleaved chroma plane of the frame.
            byte[] rotated = new byte[data.length];
            // data holds a width*height luma plane followed by interleaved chroma byte pairs, one
            // pair per 2x2 pixel block, which is why y is halved and x is rounded down to an even
            // number. data.length must cover both planes.
            int frameSize = width * height;
            // 90 swaps the axes and mirrors x, 180 mirrors both axes, and 270 swaps the axes and
            // mirrors y. For example, at 90 degrees in a 4x2 frame, pixel (0, 0) lands at column
            // 1, row 0 of the 2-wide result.
            boolean swapAxes = angle % 180 != 0;
            boolean flipX = angle % 270 != 0;
            boolean flipY = angle >= 180;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int lumaIndex = (y * width) + x;
                    int chromaIndex = ((y >> 1) * width) + frameSize + (x & (-2));
                    int nextChromaIndex = chromaIndex + 1;
                    int targetWidth = swapAxes ? height : width;
                    int targetHeight = swapAxes ? width : height;
                    int targetX = swapAxes ? y : x;
                    int targetY = swapAxes ? x : y;
                    if (flipX) {
                        targetX = (targetWidth - targetX) - 1;
                    }
                    if (flipY) {
                        targetY = (targetHeight - targetY) - 1;
                    }
                    int targetChromaIndex = ((targetY >> 1) * targetWidth) + frameSize + (targetX & (-2));
                    rotated[(targetWidth * targetY) + targetX] = (byte) (data[lumaIndex] & 255);
                    rotated[targetChromaIndex] = (byte) (data[chromaIndex] & 255);
                    rotated[targetChromaIndex + 1] = (byte) (data[nextChromaIndex] & 255);
                }
            }
            data = rotated;
        }
        // A quarter turn swaps the dimensions that are passed on to cropping and decoding.
        if (angle == 90 || angle == 270) {
            frameHeight = width;
            width = height;
        } else {
            frameHeight = height;
        }
        Point2 preview = this.previewSize;
        Point2 output = this.outputSize;
        Rect2 scaledRect = CameraFocusHelper.scaleRect(width, frameHeight, this.cropRect, preview, output);
        int cropWidth = scaledRect.right - scaledRect.left;
        int cropHeight = scaledRect.bottom - scaledRect.top;
        // If scaling and clamping leave an empty crop, the method returns null without calling the
        // reader.
        if (cropWidth < 1 || cropHeight < 1) {
            return null;
        }
        PlanarYUVLuminanceSource luminanceSource = new PlanarYUVLuminanceSource(data, width, frameHeight, scaledRect.left, scaledRect.top, cropWidth, cropHeight, this.mirrored);
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
            return reader.decodeWithState(bitmap);
        } catch (NotFoundException notFound) {
            // Retry with inverted luminance.
            BinaryBitmap invertedBitmap = new BinaryBitmap(new HybridBinarizer(new InvertedLuminanceSource(luminanceSource)));
            // Only NotFoundException triggers this retry. Other ReaderExceptions from the first
            // attempt, and any failure of the retry itself, reach the caller.
            return reader.decodeWithState(invertedBitmap);
        } finally {
            // Because this runs in finally, the reader's state is cleared after every attempt,
            // whatever the outcome.
            reader.reset();
        }
    }
}
