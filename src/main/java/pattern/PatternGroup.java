/*
 * Holds a BitMatrix, a raw list of points and an index in final fields, storing the given
 * references without copying.
 */
package pattern;

import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public final class PatternGroup {
    public final BitMatrix matrix;
    public final ArrayList points;
    public final int index;

    public PatternGroup(BitMatrix matrix, ArrayList points, int index) {
        this.matrix = matrix;
        this.points = points;
        this.index = index;
    }
}
