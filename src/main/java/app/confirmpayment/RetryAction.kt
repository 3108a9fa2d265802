package app.confirmpayment

import com.app.velvilix.conversation.main.parser.FraudDismissCallback
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

/** The failed transaction's "Try again": the confirmation is sent again, as the fraud warning's confirm sends it. */
class RetryAction(private val fragment: ConfirmPaymentFragment) : () -> Unit {
    override fun invoke() = FraudDismissCallback(fragment, 1)()
}
