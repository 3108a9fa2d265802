/*
 * Static helpers for legacy android.hardware.Camera settings and geometry. Flash and focus modes
 * change only when the device supports them and they are not already active. applyFocusArea
 * rotates a view rectangle, clamps it and maps it into the camera's -1000..1000 area space for
 * focus and metering. scaleRect maps a preview-space crop into frame pixels for
 * PreviewFrameProcessor, and the two comparators sort sizes and frame-rate ranges in descending
 * order.
 */
package camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CameraFocusHelper {
    public static void applyFlashMode(Camera.Parameters parameters, String flashMode) {
        // flashMode must be non-null, because equals is called on it; a mode that is already
        // active is left untouched.
        if (flashMode.equals(parameters.getFlashMode())) {
            return;
        }
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

    public static void applyFocusArea(Camera.Parameters parameters, Rect2 area, int width, int height, int orientation) {
        ArrayList areas = new ArrayList(1);
        Matrix matrix = new Matrix();
        float[] points = {area.left, area.top, area.right, area.bottom};
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        // The rotation runs around the frame centre: with orientation 180 in a 100x100 frame, area
        // (10, 20, 30, 40) becomes (90, 80, 70, 60).
        matrix.postRotate(-orientation, centerX, centerY);
        matrix.mapPoints(points);
        int left = (int) points[0];
        int top = (int) points[1];
        int right = (int) points[2];
        int bottom = (int) points[3];
        // Rotation can reverse the corner order, so the 180 example is swapped back to (70, 60,
        // 90, 80).
        if (left > right) {
            int swap = right;
            right = left;
            left = swap;
        }
        if (top > bottom) {
            int swap = bottom;
            bottom = top;
            top = swap;
        }
        Rect2 bounded = new Rect2(left, top, right, bottom);
        // On a non-square frame, a quarter turn can push corners outside the frame, which is why
        // each edge is clamped to 0..width and 0..height.
        if (left < 0 || top < 0 || right > width || bottom > height) {
            bounded = new Rect2(Math.max(left, 0), Math.max(top, 0), Math.min(right, width), Math.min(bottom, height));
        }
        // Camera areas use coordinates from -1000 to 1000.
        areas.add(new Camera.Area(new Rect((bounded.left * 2000) / width - 1000, (bounded.top * 2000) / height - 1000, (bounded.right * 2000) / width - 1000, (bounded.bottom * 2000) / height - 1000), 1000));
        // With width 1000, a left edge of 250 maps to 250*2000/1000 - 1000 = -500. Focus and
        // metering areas are applied only when the device accepts at least one of each.
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(areas);
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
    }

    public static void applyFocusMode(Camera.Parameters parameters, FocusMode focusMode) {
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (supportedFocusModes == null || supportedFocusModes.isEmpty()) {
            return;
        }
        // Any mode other than CONTINUOUS, and CONTINUOUS without continuous-picture support, falls
        // through to auto.
        if (focusMode == FocusMode.CONTINUOUS) {
            if ("continuous-picture".equals(parameters.getFocusMode())) {
                return;
            }
            if (supportedFocusModes.contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
                return;
            }
        }
        if ("auto".equals(parameters.getFocusMode())) {
            return;
        }
        if (supportedFocusModes.contains("auto")) {
            parameters.setFocusMode("auto");
        }
    }

    public static Rect2 scaleRect(int width, int height, Rect2 rect, Point2 previewSize, Point2 outputSize) {
        // The offsets centre outputSize inside previewSize before scaling. For example, preview
        // 1080x1920, output 1080x1440 and frame height 480 give offsetY 240 and scaleY 0.25, so a
        // top edge of 100 becomes round(340 * 0.25) = 85.
        int offsetX = (previewSize.getX() - outputSize.getX()) / 2;
        int offsetY = (previewSize.getY() - outputSize.getY()) / 2;
        float scaleX = (float) width / previewSize.getX();
        float scaleY = (float) height / previewSize.getY();
        return new Rect2(Math.max(Math.round((rect.left + offsetX) * scaleX), 0), Math.max(Math.round((rect.top + offsetY) * scaleY), 0), Math.min(Math.round((rect.right + offsetX) * scaleX), width), Math.min(Math.round((rect.bottom + offsetY) * scaleY), height));
    }

    /**
     * Sorts Camera.Size objects with the largest area first.
     */
    public static final class SizeAreaComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            Camera.Size size = (Camera.Size) first;
            Camera.Size otherSize = (Camera.Size) second;
            return Integer.compare(otherSize.height * otherSize.width, size.height * size.width);
        }
    }

    /**
     * Sorts by upper bound, then by lower bound, both descending, so {30000, 30000} comes before
     * {15000, 30000}.
     */
    public static final class RangeComparator implements Comparator<int[]> {
        @Override
        public final int compare(int[] range, int[] otherRange) {
            int compare = Integer.compare(otherRange[1], range[1]);
            return compare == 0 ? Integer.compare(otherRange[0], range[0]) : compare;
        }
    }
}
