/*
 * Reacts only to successful card fund-in results, ignoring null and failures. It copies fundInData
 * into the view model's UI state, then emits the same response as a success toast event.
 */
package payment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import payment.model.FundInViaCheckoutCardResponseModel
import app.ui2.Result

class SuccessStateUpdater(private val viewModel: FundInViewModel) :  FlowCollector<Result< FundInViaCheckoutCardResponseModel>?> {
    override suspend fun emit(value:  Result< FundInViaCheckoutCardResponseModel>?) {
        if (value is Result.Success) {
            val response = value.data
            viewModel._uiState.update {
                it.copy(
                    fundInData = response.result.fundInData
                )
            }
            // Runs after the state update, so observers of the event already see the new
            // fundInData.
            viewModel.toastEvents.emit(Result.Success(response))
        }
    }
}
