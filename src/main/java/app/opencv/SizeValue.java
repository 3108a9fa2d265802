/*
 * Mutable width and height pair of doubles, with equality on both fields compared by ==. toString
 * truncates each side to int, so 640.7 by 480.2 prints "640x480".
 */
package app.opencv;

public final class SizeValue {
    public double height;
    public double width;

    public SizeValue() {
        this(0.0d, 0.0d);
    }

    public SizeValue(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public SizeValue(int unused) {
    }

    public final Object clone() throws CloneNotSupportedException {
        return new SizeValue(this.width, this.height);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeValue)) {
            return false;
        }
        SizeValue sizeValue = (SizeValue) obj;
        return this.width == sizeValue.width && this.height == sizeValue.height;
    }

    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.height);
        long doubleToLongBits2 = Double.doubleToLongBits(this.width);
        // Height's folded bits come first, then width's: (hh + 31) * 31 + hw. Example: a 0 by 0
        // size hashes to 961.
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + 31) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    public final String toString() {
        return ((int) this.width) + "x" + ((int) this.height);
    }
}
