/*
 * Runs the completion callback, then sets the shared flag to true only if the UI state's payout
 * source data is non-empty.
 */
package payout;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagIfItemsAction implements Function0 {

    public final Function0 onComplete;
    public final BalanceWithdrawalUiState viewModel;
    public final MutableState<Boolean> flag;

    public SetFlagIfItemsAction(
        Function0 onComplete, BalanceWithdrawalUiState viewModel, MutableState<Boolean> flag) {
        this.onComplete = onComplete;
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        onComplete.invoke();
        // An empty list leaves the flag unchanged; this action never sets it to false.
        if (!viewModel.getPayoutSourceData().isEmpty()) {
            flag.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
