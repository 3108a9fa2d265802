/*
 * Callback that accepts a Boolean and ignores it. A non-Boolean argument throws
 * ClassCastException, and null throws NullPointerException on unboxing.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanConsumer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
