/*
 * Zero-argument function that returns null on every call.
 */
package app.ui.lambda;

import kotlin.jvm.functions.Function0;

public final class NullSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
