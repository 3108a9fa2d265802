/*
 * Mat subclass whose two-argument constructor builds a Mat over the given row range of another
 * Mat.
 */
package app.opencv;

import org.opencv.core.Mat;
import org.opencv.core.Range;

public final class Contour extends Mat {
    public Contour() {
    }

    public Contour(Mat mat, Range rowRange) {
        super(mat, rowRange);
    }
}
