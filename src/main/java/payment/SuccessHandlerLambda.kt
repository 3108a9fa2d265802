/*
 * Handles fund-in results. On a success it sets isSuccessful and the transaction id in the view
 * model's UI state, then emits an AddNewCardResponse event with the response details. Any other
 * result leaves state and events unchanged.
 */
package payment

import model.FundInResponse
import app.ui2.Resource as Result2

class SuccessHandlerLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun invoke(value: Result2<FundInResponse>) {
        when (value) {
            is Result2.SuccessResource -> {
                val data = value.data
                val uiState = FundInViewModel._uiState
                // Retry until the state is swapped without a concurrent change in between.
                while (true) {
                    val current = uiState.value
                    if (uiState.compareAndSet(
                            current,
                            current.copy(
                                isSuccessful = true,
                                transactionId = data.details.transactionId,
                            )
                        )
                    ) break
                }
                // The event is emitted only after the state swap succeeds, so observers reacting
                // to it already see isSuccessful set to true.
                FundInViewModel.messageEvents.emit(FundInEvent.AddNewCardResponse(data.details))
            }

            else -> {}
        }
    }
}
