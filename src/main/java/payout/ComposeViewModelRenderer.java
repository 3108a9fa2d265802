/*
 * Replays PayoutScreens.PayoutSection with a captured BalanceWithdrawalUiState and two callbacks
 * each time invoke gets a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeViewModelRenderer implements Function2 {

    public final BalanceWithdrawalUiState viewModel;
    public final Function0 onA;
    public final Function0 onB;
    public final int flags;

    public ComposeViewModelRenderer(BalanceWithdrawalUiState viewModel, Function0 onA, Function0 onB, int flags) {
        this.viewModel = viewModel;
        this.onA = onA;
        this.onB = onB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Only the stored flags reach the composable, with the low force-recompose bit set and
        // passed through updateChangedFlags; p2 goes unused.
        PayoutScreens.PayoutSection(viewModel, onA, onB, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
