/*
 * Flow catch handler that sets showLoader to false and discards the error. The flow then completes
 * without rethrowing it.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ErrorStateHandler(private val viewModel: FundInViewModel) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        viewModel._uiState.update { it.copy(showLoader = false) }
    }
}
