/*
 * Wraps another no-argument action, runs it, and returns Unit in place of its result.
 */
package payout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {

    public final Function0 action;

    public InvokeAction(Function0 action) { this.action = action; }

    @Override
    public final Object invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
