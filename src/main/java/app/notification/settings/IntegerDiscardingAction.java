/*
 * Function1 that unboxes its Integer argument, ignores the value and returns Unit. A null or
 * non-Integer argument throws.
 */
package app.notification.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerDiscardingAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
