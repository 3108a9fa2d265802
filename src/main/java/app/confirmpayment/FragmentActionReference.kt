/*
 * Extension on ConfirmPaymentFragment that only refreshes its button state through
 * updateButtonState.
 */
package app.confirmpayment

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

fun ConfirmPaymentFragment.fragmentActionReference() {
    updateButtonState()
}
