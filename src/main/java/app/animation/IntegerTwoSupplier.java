package app.animation;

import app.util.common.i_2;

/**
 * Always returns the boxed Integer 2 on each call.
 */
public final class IntegerTwoSupplier implements i_2 {
    @Override
    public final Object get() {
        return 2;
    }
}
