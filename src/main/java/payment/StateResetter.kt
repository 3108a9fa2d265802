/*
 * Sets the view model's payout source state to loading and keeps every other field of the UI state
 * as it was.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.ui2.Resource as Result2

class StateResetter(
    private val viewModel: FundInViewModel
) {
    suspend fun reset(collector: FlowCollector<Any?>): Unit {
        viewModel._uiState.update {
            it.copy(
                payoutSourceAccountState = Result2.LoadingResource()
            )
        }
    }
}
