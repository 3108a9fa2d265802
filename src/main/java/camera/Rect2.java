/*
 * Immutable integer rectangle defined by its left, top, right and bottom edges. Equality compares
 * all four edges, the hash is built from the same four, and toString gives a readable form.
 * Nothing enforces any ordering between the edges.
 */
package camera;


public final class Rect2 {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public Rect2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Rect2)) {
            return false;
        }
        Rect2 rect = (Rect2) other;
        return this.left == rect.left && this.top == rect.top && this.right == rect.right && this.bottom == rect.bottom;
    }

    @Override
    public final int hashCode() {
        // For (1, 2, 3, 4) the hash is ((1*31 + 2)*31 + 3)*31 + 4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[(");
        sb.append(this.left);
        sb.append("; ");
        sb.append(this.top);
        sb.append(") - (");
        sb.append(this.right);
        sb.append("; ");
        // Rect2(1, 2, 3, 4) prints as [(1; 2) - (3; 4)].
        return sb.append(this.bottom).append(")]").toString();
    }
}
