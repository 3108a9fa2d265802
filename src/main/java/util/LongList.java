/*
 * Growable list of primitive longs that avoids boxing. Instances must come from create, because
 * only create allocates the backing array.
 */
package util;

public final class LongList {
    public long[] values;
    public int size;

    public static LongList create() {
        LongList longList = new LongList();
        longList.values = new long[20];
        longList.size = 0;
        return longList;
    }

    public final void add(long value) {
        if (this.size == this.values.length) {
            // Capacity grows by a factor of 1.8, for example 20 to 36. The size + 1 floor covers
            // small capacities where truncation would not grow the array, such as 1 × 1.8
            // truncating to 1.
            long[] grown = new long[Math.max(this.size + 1, (int) (this.size * 1.8d))];
            System.arraycopy(this.values, 0, grown, 0, this.size);
            this.values = grown;
        }
        long[] jArr2 = this.values;
        int i = this.size;
        this.size = i + 1;
        jArr2[i] = value;
    }

    public final long get(int i) {
        // Only the upper bound is checked here. A negative index reaches the array access and
        // throws ArrayIndexOutOfBoundsException instead.
        if (i >= this.size) {
            throw new IndexOutOfBoundsException("" + i + " >= " + this.size);
        }
        return this.values[i];
    }
}
