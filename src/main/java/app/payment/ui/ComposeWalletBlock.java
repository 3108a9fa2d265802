/*
 * Restart block that replays ScreenKt.Screen with the captured payment UI state, payment-type
 * selection callback and back callback. It draws into the Composer passed as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import payment.PaymentUiState;

public final class ComposeWalletBlock implements Function2 {
    public final PaymentUiState state;
    public final Function1 onPaymentTypeSelected;
    public final Function0 onBack;
    public final int changed;

    public ComposeWalletBlock(PaymentUiState paymentUiState, Function1 function1, Function0 function0, int i) {
        this.state = paymentUiState;
        this.onPaymentTypeSelected = function1;
        this.onBack = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags. If the second
        // argument is not an Integer, the cast on the line above throws.
        ScreenKt.Screen(this.state, this.onPaymentTypeSelected, this.onBack, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
