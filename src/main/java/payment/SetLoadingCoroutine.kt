/*
 * Turns the loader on in the shared UI state when the flow it is attached to starts collecting.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SetLoadingCoroutine(private val viewModel: FundInViewModel): suspend (FlowCollector<*>) -> Unit  {
    override suspend fun invoke(p1: FlowCollector<*>) {
        viewModel._uiState.update { it.copy(showLoader = true) }
    }
}
