/*
 * Restart block that replays WalletSection with the captured payment UI state and two action
 * callbacks, first then second. It draws into the Composer from the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import payment.PaymentUiState;

public final class ComposeDualActionUpdateBlock implements Function2 {
    public final PaymentUiState state;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final int changed;

    public ComposeDualActionUpdateBlock(PaymentUiState paymentUiState, Function0 function0, Function0 function02, int i) {
        this.state = paymentUiState;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument is only cast-checked. The stored flags get their lowest bit set
        // before updateChangedFlags.
        PaymentScreensKt.WalletSection(this.state, this.onFirstAction, this.onSecondAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
