package app.animation;

import app.util.common.i_2;

/**
 * Always returns the boxed Integer 3 on each call.
 */
public final class IntegerThreeSupplier implements i_2 {
    @Override
    public final Object get() {
        return 3;
    }
}
