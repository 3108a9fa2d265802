/*
 * Four-component double vector with equality and hashing over the array contents. The array
 * constructor normalizes its input to exactly four entries, and clone reuses that constructor to
 * produce an equal, independent instance.
 */
package app.opencv;

import java.util.Arrays;

public final class ScalarValue {
    public double[] values;

    public ScalarValue() {
    }

    public ScalarValue(double v0) {
        // A single value fills the first slot and zeroes the rest. Example: 7.0 becomes [7.0, 0.0,
        // 0.0, 0.0].
        this.values = new double[]{v0, 0.0d, 0.0d, 0.0d};
    }

    public ScalarValue(double[] vals) {
        // Any input that is null or not exactly four long is padded with zeros or truncated to
        // four entries. Example: {5, 6} becomes [5.0, 6.0, 0.0, 0.0], and a six-element array
        // keeps only its first four.
        if (vals == null || vals.length != 4) {
            this.values = new double[4];
            double[] dArr = this.values;
            dArr[3] = 0.0d;
            dArr[2] = 0.0d;
            dArr[1] = 0.0d;
            dArr[0] = 0.0d;
            if (vals != null) {
                dArr[0] = vals.length > 0 ? vals[0] : 0.0d;
                double[] dArr2 = this.values;
                dArr2[1] = vals.length > 1 ? vals[1] : 0.0d;
                double[] dArr3 = this.values;
                dArr3[2] = vals.length > 2 ? vals[2] : 0.0d;
                double[] dArr4 = this.values;
                dArr4[3] = vals.length > 3 ? vals[3] : 0.0d;
                return;
            }
            return;
        }
        // A four-element array is copied, so later writes to the caller's array do not change this
        // instance.
        this.values = vals.clone();
    }

    public final Object clone() throws CloneNotSupportedException {
        // Passing the current values through the array constructor copies a four-element array, so
        // the clone does not share storage with this instance.
        return new ScalarValue(this.values);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScalarValue)) {
            return false;
        }
        if (Arrays.equals(this.values, ((ScalarValue) obj).values)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the array's content hash plus 31, so equal contents always give equal
        // hashes, matching equals.
        return Arrays.hashCode(this.values) + 31;
    }

    public final String toString() {
        double[] dArr = this.values;
        return "[" + dArr[0] + ", " + dArr[1] + ", " + dArr[2] + ", " + dArr[3] + "]";
    }
}
