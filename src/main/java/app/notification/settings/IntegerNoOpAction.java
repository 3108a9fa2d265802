/*
 * Function1 that ignores its Integer argument after unboxing it and always returns Unit. An
 * argument that is null or not an Integer throws.
 */
package app.notification.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntegerNoOpAction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Unit.INSTANCE;
    }
}
