/*
 * Flow hook that ignores its collector and sets showLoader to true in the view model's UI state.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ClearLoadingState(private val viewModel: FundInViewModel) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel._uiState.update { it.copy(showLoader = true) }
    }
}
