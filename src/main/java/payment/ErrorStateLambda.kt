/*
 * Flow error handler for ApiException. It hides the loader and emits an OnApiError event carrying
 * the exception's message. It uses defaultMessage() instead when that message is empty.
 */
package payment

import app.network.ApiException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ErrorStateLambda(
    private val viewModel: FundInViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    /**
     * Only ApiException changes state; any other throwable is ignored here.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, throwable: Throwable) {
        if (throwable is ApiException) {
            viewModel._uiState.update { oldState -> oldState.copy(showLoader = false) }
            val message =
                if (throwable.message.isEmpty()) throwable.defaultMessage() else throwable.message
            viewModel.messageEvents.emit(LeanPaymentEvent.OnApiError(message))
        }
    }
}
