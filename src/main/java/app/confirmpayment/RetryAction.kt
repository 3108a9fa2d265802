package app.confirmpayment

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

/** The failed transaction's "Try again": the confirmation is sent again with the stored beneficiaries. */
class RetryAction(private val fragment: ConfirmPaymentFragment) : () -> Unit {
    override fun invoke() {
        val formViewModel = fragment.formViewModel
        fragment.paymentViewModel.submitConfirmation(
            formViewModel.quote?.remittanceId ?: "",
            formViewModel.sender?.beneficiaryId ?: "",
            formViewModel.beneficiaries
        )
    }
}
