/*
 * Hides the loader, then turns a Lean result status into one event on the owner's messageEvents.
 */
package payment

import kotlinx.coroutines.flow.update
import me.leantech.link.android.Lean

/**
 * Handles the response from Lean payment UI.
 */
class PaymentResponseCollector(
    private val transactionId: String?,
    private val owner: FundInViewModel
) : suspend (Lean.Response) -> Unit {
    override suspend fun invoke(r: Lean.Response) {
        owner._uiState.update { it.copy(showLoader = false) }
        // Only "SUCCESS" emits OnLeanConnected with the transaction id; CANCELLED, ERROR and any
        // other status emit OnLeanConnectionFailed.
        when (r.status) {
            "SUCCESS" -> owner.messageEvents.emit(
                LeanPaymentEvent.OnLeanConnected(transactionId, r)
            )

            "CANCELLED",
            "ERROR",
            -> owner.messageEvents.emit(LeanPaymentEvent.OnLeanConnectionFailed(r))

            else -> owner.messageEvents.emit(LeanPaymentEvent.OnLeanConnectionFailed(r))
        }
    }
}
