/*
 * Calls the wrapped action and drops whatever it returns, so callers always receive Unit.
 */
package app.conversation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionWrapper implements Function0 {
    public final Function0 action;

    public UnitActionWrapper(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
