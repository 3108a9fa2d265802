/*
 * Records the payout source the user picks as the selected source in the view model's shared UI
 * state.
 */
package payment

import app.payments.dto.PayoutSourceModel
import kotlinx.coroutines.flow.update

class AccountChangeHandler(private val viewModel: FundInViewModel) {
    operator fun invoke(model: PayoutSourceModel) {
        viewModel._uiState.update { it.copy(selectedPayoutSource = model) }
    }
}
