package app.confirmpayment

import androidx.lifecycle.viewModelScope
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import kotlinx.coroutines.launch

/**
 * The PIN entered after the server asked for it (or refused one): the payment's transaction is validated again
 * with it, and the answer comes back on pinFlow.
 */
class PinErrorCallback(private val fragment: ConfirmPaymentFragment) : (String) -> Unit {
    override fun invoke(pin: String) {
        val paymentViewModel = fragment.paymentViewModel
        val transactionId = fragment.formViewModel.countryCode ?: ""
        paymentViewModel.viewModelScope.launch { ValidateTransactionLambda(paymentViewModel, transactionId, pin)() }
    }
}
