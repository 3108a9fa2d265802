package payment

import kotlinx.coroutines.flow.update
import me.leantech.link.android.Lean

/**
 * Handles the response from Lean payment UI.
 */
class PaymentResponseCollector(
    private val transactionId: String?,
    private val owner: FundInViewModel
) {
    /**
     * The loader is cleared before any status check, so it hides even for an unknown status. Any
     * status other than SUCCESS is reported as a failure.
     */
    suspend operator fun invoke(r: Lean.Response) {
        owner._uiState.update { it.copy(showLoader = false) }
        when (r.status) {
            "SUCCESS" -> owner._messageEvents.emit(
                LeanPaymentEvent.OnLeanConnected(transactionId, r)
            )

            "CANCELLED",
            "ERROR",
            -> owner._messageEvents.emit(LeanPaymentEvent.OnLeanConnectionFailed(r))

            else -> owner._messageEvents.emit(LeanPaymentEvent.OnLeanConnectionFailed(r))
        }
    }
}
