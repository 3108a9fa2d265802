/*
 * Immutable pair of double coordinates with value semantics: equality on both fields, a hash over
 * their bit patterns, and toString output of the form "{x, y}".
 */
package app.opencv;

public final class PointValue {
    public final double x;
    public final double y;

    public PointValue() {
        this(0.0d, 0.0d);
    }

    public PointValue(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final Object clone() throws CloneNotSupportedException {
        return new PointValue(this.x, this.y);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointValue)) {
            return false;
        }
        PointValue pointValue = (PointValue) obj;
        return this.x == pointValue.x && this.y == pointValue.y;
    }

    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.x);
        long doubleToLongBits2 = Double.doubleToLongBits(this.y);
        // Each coordinate's 64-bit pattern is folded to 32 bits by XOR-ing its halves, then the
        // result is (hx + 31) * 31 + hy. Example: for (0, 0) this gives 31 * 31 = 961.
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + 31) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)));
    }

    public final String toString() {
        return "{" + this.x + ", " + this.y + "}";
    }
}
