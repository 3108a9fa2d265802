/*
 * Shows the loader in the UI state on every emission, ignoring the emitted value.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class LoadingStateSetter(private val viewModel: FundInViewModel) :  FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel._uiState.update { it.copy(showLoader = true) }
    }
}
