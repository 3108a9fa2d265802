/*
 * Takes the PIN dialog's result and forwards the PIN to the fragment only when pinEntered is true.
 */
package app.paymentoption

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment

class PinEntryCallback(val fragment: PaymentOptionDialogFragment) : Function2<Boolean, String, Unit> {
    override fun invoke(pinEntered: Boolean, pin: String) {
        if (pinEntered) {
            fragment.submitPin(pin)
        }
    }
}
