/*
 * Maps the card payment activity result to a transaction status for the current transaction id.
 * Any result code other than OK reports CANCELLED. An OK result without data does nothing.
 * Otherwise, the SDK status code picks the status, and its reason is passed on as the network
 * error.
 */
package payment

import app.activity.ActivityResult2
import app.util4.empty
import app.state.ValueHolderSource
import app.status.TransactionStatus
import payment.sdk.android.cardpayment.CardPaymentData

class PaymentResultHandler(
    private val viewModel: FundInViewModel,
    private val sessionState: ValueHolderSource<PaymentUiState>
) : (ActivityResult2) -> Unit {
    override fun invoke(it: ActivityResult2) {
        if (it.resultCode != RESULT_OK) {
            viewModel.updatePaymentStatus(
                transactionId = sessionState.value.transactionId.orEmpty(),
                paymentStatus = TransactionStatus.CANCELLED.name,
                networkError = String.empty
            )
        } else it.data?.let { intent ->
            val status = CardPaymentData.IntentResolver.getFromIntent(intent)
            // A missing result is treated like code -1
            val resultStatus = when (status?.code ?: -1) {
                222 -> TransactionStatus.CANCELLED
                -1, 0 -> TransactionStatus.FAILED
                1, 2, 3 -> TransactionStatus.IN_PROGRESS
                else -> TransactionStatus.INITIALIZED
            }
            // INITIALIZED marks an unmapped code, such as 5, and sends no update. Code 2, for
            // example, sends IN_PROGRESS, and code 0 sends FAILED.
            if (resultStatus != TransactionStatus.INITIALIZED) {
                viewModel.updatePaymentStatus(
                    transactionId = sessionState.value.transactionId.orEmpty(),
                    paymentStatus = resultStatus.name,
                    networkError = status?.reason.orEmpty()
                )
            }
        }
    }
}

/**
 * Equals Activity.RESULT_OK, which is -1.
 */
private const val RESULT_OK: Int = -1
