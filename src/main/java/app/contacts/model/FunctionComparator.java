/*
 * Adapts a two-argument function to Comparator: compare casts both arguments to String and turns
 * the function's Number result into the int order.
 */
package app.contacts.model;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final ComparatorFunctionAlt function;

    public FunctionComparator(ComparatorFunctionAlt function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) this.function.invoke((String) first, (String) second)).intValue();
    }
}
