/*
 * Handles the card activity result, and only when the code is RESULT_OK. A non-empty card token
 * adds the card, marked foreign according to cardTokenState, and then clears that flag. Otherwise,
 * a non-empty transaction status updates the payment for the transaction id held in sessionState,
 * passing along any network error extra.
 */
package payment

import android.app.Activity
import app.activity.ActivityResult2
import app.state.ValueHolderSource

class CardResultHandler(
    private val viewModel: FundInViewModel,
    private val cardTokenState: ValueHolderSource<Boolean?>,
    private val sessionState: ValueHolderSource<PaymentUiState>
) : (ActivityResult2) -> Unit {
    override fun invoke(it: ActivityResult2) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            val token = data?.getStringExtra("EXTRA_CARD_TOKEN").orEmpty()
            val transactionStatus =
                data?.getStringExtra("EXTRA_TRANSACTION_STATUS").orEmpty()
            val networkError = data?.getStringExtra("EXTRA_NETWORK_ERROR").orEmpty()
            // The token takes priority when both extras are set; if both are empty, nothing
            // happens.
            if (token.isNotEmpty()) {
                // A null foreign flag counts as false.
                viewModel.addNewCard(
                    cardToken = data?.getStringExtra("EXTRA_CARD_TOKEN").orEmpty(),
                    isForeignCard = cardTokenState.value ?: false
                )
                cardTokenState.value = null
            } else if (transactionStatus.isNotEmpty()) {
                viewModel.updatePaymentStatus(
                    transactionId = sessionState.value.transactionId.orEmpty(),
                    paymentStatus = transactionStatus,
                    networkError = networkError
                )
            }
        }
    }
}
