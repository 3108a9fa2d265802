/*
 * Same adaptation for ComparatorFunction: compare casts both arguments to String, so other types
 * throw ClassCastException, and returns the result's intValue.
 */
package app.contacts.model;

import java.util.Comparator;

public final class HelperComparator implements Comparator {
    public final ComparatorFunction function;

    public HelperComparator(ComparatorFunction instance) {
        this.function = instance;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) this.function.invoke((String) first, (String) second)).intValue();
    }
}
