/*
 * Forwards each invocation to the captured Function0 and returns Unit, adding no behaviour of its
 * own.
 */
package app.amount.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0<Unit> {
    public final Function0<Unit> $runFinalAction;

    public InvokeAction(Function0<Unit> runFinalAction) {
        this.$runFinalAction = runFinalAction;
    }

    /**
     * Invokes [$runFinalAction].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        this.$runFinalAction.invoke();
        return Unit.INSTANCE;
    }
}
