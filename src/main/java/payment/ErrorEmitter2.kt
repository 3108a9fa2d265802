/*
 * Collects values of any type and ignores all but ApiException, which becomes an error toast event
 * built from its error message.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import app.network.ApiException
import app.ui2.Result

class ErrorEmitter2(private val viewModel: FundInViewModel) :  FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ApiException) {
            viewModel.toastEvents.emit(Result.ErrorResource(value.errorMessage()))
        }
    }
}
