package com.app.velvilix.conversation.main.parser

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

/**
 * Runs when the fraud warning is confirmed; the confirm screen then sends the confirmation with
 * the stored beneficiaries, as its direct submit does.
 */
class FraudDismissCallback(
    private val fragment: ConfirmPaymentFragment,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        val formViewModel = fragment.formViewModel
        fragment.paymentViewModel.submitConfirmation(
            formViewModel.quote?.remittanceId ?: "",
            formViewModel.sender?.beneficiaryId ?: "",
            formViewModel.beneficiaries
        )
    }
}
