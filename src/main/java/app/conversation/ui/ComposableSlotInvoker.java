/*
 * Re-invokes the PaymentContent composable with the captured UI state, action and both listeners
 * whenever Compose calls it with a Composer, then returns Unit.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotInvoker implements Function2 {
    public final DepositMainUiState uiState;
    public final Function0 action;
    public final Function1 listener;
    public final Function1 secondListener;
    public final int changed;

    public ComposableSlotInvoker(DepositMainUiState uiState, Function0 action, Function1 listener, Function1 secondListener, int changed) {
        this.uiState = uiState;
        this.action = action;
        this.listener = listener;
        this.secondListener = secondListener;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the captured changed value feeds the flags; the incoming Integer is unboxed and
        // dropped, and bit 0 is set before the update.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaymentScreenKt.PaymentContent(this.uiState, action, listener, secondListener, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
