package confirmpayment

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

/**
 * Confirms the cancel asked for on back: the remittance is confirmed with the "CANCELLED" status,
 * and the pending text tells the validation result to leave the screen instead of opening the
 * remittance.
 */
class ConfirmPaymentCancelAction(private val fragment: ConfirmPaymentFragment) : () -> Unit {
    override fun invoke() {
        fragment.pendingText = "CANCELLED"
        fragment.requestPayment("CANCELLED")
    }
}
