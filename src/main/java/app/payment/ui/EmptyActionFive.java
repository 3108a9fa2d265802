/*
 * No-op action; invoke only returns Unit.INSTANCE.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyActionFive implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
