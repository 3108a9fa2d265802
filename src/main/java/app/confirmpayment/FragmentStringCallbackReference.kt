package app.confirmpayment

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

// Callback target that ignores both values.
fun ConfirmPaymentFragment.fragmentStringCallbackReference(first: String, second: String) {
}
