package app.opencv;


/**
 * Immutable integer rectangle with a corner at x, y, a width and a height. equals compares all
 * four fields, and size() returns the extent as a SizeValue of doubles.
 */
public final class Rect2 {
    public final int height;
    public final int width;
    public final int x;
    public final int y;

    public Rect2() {
        this(0, 0, 0, 0);
    }

    public Rect2(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final SizeValue size() {
        // Width and height are widened to double for SizeValue, and the conversion is exact for
        // every int.
        return new SizeValue(this.width, this.height);
    }

    public final Object clone() throws CloneNotSupportedException {
        return new Rect2(this.x, this.y, this.width, this.height);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect2)) {
            return false;
        }
        Rect2 rect2 = (Rect2) obj;
        return this.x == rect2.x && this.y == rect2.y && this.width == rect2.width && this.height == rect2.height;
    }

    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.height);
        long doubleToLongBits2 = Double.doubleToLongBits(this.width);
        long doubleToLongBits3 = Double.doubleToLongBits(this.x);
        long doubleToLongBits4 = Double.doubleToLongBits(this.y);
        // Each int is widened to double before its bits are taken, so this hash matches one built
        // from double fields with the same values. Fields enter in the order height, width, x, y:
        // (((hh + 31) * 31 + hw) * 31 + hx) * 31 + hy, and the int arithmetic wraps on overflow.
        // Example: for the all-zero rectangle every folded term is 0, so the result is 31 to the
        // fourth power, 923521.
        return ((((((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) + 31) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31) + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31) + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(this.x);
        sb.append(", ");
        sb.append(this.y);
        sb.append(", ");
        sb.append(this.width);
        sb.append("x");
        // Output has the form "{x, y, widthxheight}". Example: x 1, y 2, width 3, height 4 prints
        // "{1, 2, 3x4}".
        return sb.append(this.height).append("}").toString();
    }
}
