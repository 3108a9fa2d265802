/*
 * Builds a one-column Mat of 32-bit signed ints, one row per value. With no values it stays an
 * empty Mat.
 */
package app.opencv;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public final class IntVectorMat extends Mat {
    public IntVectorMat(int... values) {
        if (values.length == 0) {
            return;
        }
        int length = values.length;
        if (length > 0) {
            create(length, 1, CvType.makeType(4, 1));
        }
        put(0, 0, values);
    }
}
