/*
 * Restart block that replays ChooseAccountSheet with the captured payment UI state,
 * account-selection callback and dismiss callback. It draws into the Composer given as the first
 * argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import payment.PaymentUiState;

public final class ComposeNavigationBlock implements Function2 {
    public final PaymentUiState state;
    public final Function1 onAccountSelected;
    public final Function0 onDismiss;
    public final int changed;
    /**
     * Second flags word, passed to ChooseAccountSheet as is. By contrast, changed gets its lowest
     * bit set and goes through updateChangedFlags.
     */
    public final int changedOther;

    public ComposeNavigationBlock(PaymentUiState paymentUiState, Function1 function1, Function0 function0, int i, int i2) {
        this.state = paymentUiState;
        this.onAccountSelected = function1;
        this.onDismiss = function0;
        this.changed = i;
        this.changedOther = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        PaymentAccountSections.ChooseAccountSheet(this.state, this.onAccountSelected, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedOther);
        return Unit.INSTANCE;
    }
}
