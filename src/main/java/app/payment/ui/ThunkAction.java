/*
 * Wrapper action that runs the stored Function0 and returns Unit.INSTANCE, discarding whatever
 * that function returned.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThunkAction implements Function0 {
    public final Function0 action;

    public ThunkAction(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
