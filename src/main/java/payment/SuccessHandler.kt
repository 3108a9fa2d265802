/*
 * Handles success events by storing the reply's transaction id in the UI state and then emitting
 * the reply as a navigation event. Other events are ignored.
 */
package payment

import kotlinx.coroutines.flow.update
import payment.model.FundInViaCheckoutCardResponseModel
import app.ui2.Resource as Result2

class SuccessHandler(private val viewModel: FundInViewModel) {

    suspend fun handleSuccess(event: Result2<*>) {
        if (event is Result2.SuccessResource<*>) {
            // The cast throws if the success data is not a FundInViaCheckoutCardResponseModel.
            val data = event.data as FundInViaCheckoutCardResponseModel
            viewModel._uiState.update {
                it.copy(transactionId = data.getResult().getTransactionId())
            }
            viewModel.navigationEvents.emit(Result2.SuccessResource(data))
        }
    }
}
