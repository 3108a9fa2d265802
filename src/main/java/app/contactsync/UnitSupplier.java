package app.contactsync;

import kotlin.Unit;

/**
 * Callback with no side effects; it always returns Unit.INSTANCE.
 */
public final class UnitSupplier implements kotlin.jvm.functions.Function0 {

    @Override
    public final java.lang.Object invoke() {
        return Unit.INSTANCE;
    }
}
