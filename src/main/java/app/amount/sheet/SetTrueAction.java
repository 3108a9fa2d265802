/*
 * Writes the boxed Integer 1 into a captured MutableState on each invocation; the state is
 * raw-typed, so readers receive an Integer, not a Boolean.
 */
package app.amount.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTrueAction implements Function0<Unit> {
    public final MutableState $showStorageDialog$delegate;

    public SetTrueAction(MutableState showStorageDialog$delegate) {
        this.$showStorageDialog$delegate = showStorageDialog$delegate;
    }

    /**
     * Sets [$showStorageDialog$delegate] to 1.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        this.$showStorageDialog$delegate.setValue(1);
        return Unit.INSTANCE;
    }
}
