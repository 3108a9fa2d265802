/*
 * Flow start hook that only turns the loader on in the view model's UI state; the collector
 * argument is ignored.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ResetStateLambda(
    private val viewModel: FundInViewModel
) : suspend (FlowCollector<*>) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(currentFlow: FlowCollector<*>) {
        viewModel._uiState.update { old ->
            old.copy(showLoader = true)
        }
    }
}
