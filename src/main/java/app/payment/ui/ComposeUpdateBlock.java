/*
 * Restart block that replays PayoutStatusDialog with the captured payment UI state and dismiss
 * callback, using the Composer given as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import payment.PaymentUiState;

public final class ComposeUpdateBlock implements Function2 {
    public final PaymentUiState state;
    public final Function0 onDismiss;
    public final int changed;

    public ComposeUpdateBlock(PaymentUiState paymentUiState, Function0 function0, int i) {
        this.state = paymentUiState;
        this.onDismiss = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags. The second argument
        // is only cast to Integer.
        PayoutStatusDialogKt.PayoutStatusDialog(this.state, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
