/*
 * Re-invokes the PaymentScreen composable with the captured view model and callbacks whenever
 * Compose calls it with a new Composer, then returns Unit.
 */
package app.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaInvoker implements Function2 {
    public final DepositViewModel viewModel;
    public final Function0 onBack;
    public final Function1 onPayCardSelect;
    public final int changed;

    public ComposableLambdaInvoker(DepositViewModel viewModel, Function0 onBack, Function1 onPayCardSelect, int changed) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onPayCardSelect = onPayCardSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The Integer argument is ignored beyond its cast. Bit 0 is set on the captured flags, and
        // updateChangedFlags then adjusts them for this repeat call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 back = this.onBack;
        Function1 onPayCardSelect = this.onPayCardSelect;
        PaymentScreenKt.PaymentScreen(this.viewModel, back, onPayCardSelect, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
