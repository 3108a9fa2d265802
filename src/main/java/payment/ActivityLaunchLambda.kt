/*
 * Reacts to a fund-in bank response. On success with a payment intent id, it shows the loader and
 * stores the transaction id in the view model's UI state. It then starts the bank-link flow on the
 * view model's scope and passes each result to LeanResponseLambda, which hides the loader again.
 * Failures and responses without an intent id change nothing.
 */
package payment

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.payments.dto.FundInBankResponse
import app.ui2.Resource as Result2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ActivityLaunchLambda(
    private val viewModel: FundInViewModel,
    private val source: Activity,
    private val accessToken: String
) : suspend (Result2<FundInBankResponse>) -> Unit {
    override suspend fun invoke(it: Result2<FundInBankResponse>) {
        if (it is Result2.SuccessResource) {
            val response: FundInBankResponse = it.data
            // Inside this let, it is the payment intent id, which shadows the outer result.
            response.result.paymentIntentId?.let {
                viewModel._uiState.update { old ->
                    old.copy(
                        showLoader = true,
                        transactionId = response.result.transactionId
                    )
                }
                // An absent link access token is passed as an empty string.
                val leanToken =
                    viewModel.cardStateFlow.value.leanAccessToken.orEmpty()
                viewModel.leanManager.fetchFlow(
                    source, it, accessToken, leanToken
                ).onEach { leanResponse ->
                    LeanResponseLambda(
                        viewModel
                    ).invoke(leanResponse)
                }.launchIn(viewModel.viewModelScope)
            }
        }
    }
}
