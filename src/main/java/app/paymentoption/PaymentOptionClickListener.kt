/*
 * A click handler that ignores which view was clicked and asks the fragment to submit with a null
 * PIN.
 */
package app.paymentoption

import android.view.View
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment

class PaymentOptionClickListener(val fragment: PaymentOptionDialogFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.submitPin(null)
    }
}
