/*
 * Supplies the boxed Integer 3 each time get is called.
 */
package app.animation;

import app.util.common.ValueSupplier;

public final class IntegerThreeSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return 3;
    }
}
