/*
 * Hides the loader in the UI state on every emission, including null, without reading the
 * throwable.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ErrorStateReset(private val viewModel: FundInViewModel) :  FlowCollector<Throwable?> {
    override suspend fun emit(value: Throwable?) {
        viewModel._uiState.update { it.copy(showLoader = false) }
    }
}
