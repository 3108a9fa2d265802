/*
 * Supplies the boxed Integer 2 each time get is called.
 */
package app.animation;

import app.util.common.ValueSupplier;

public final class IntegerTwoSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return 2;
    }
}
