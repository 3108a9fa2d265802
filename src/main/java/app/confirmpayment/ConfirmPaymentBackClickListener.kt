package app.confirmpayment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

class ConfirmPaymentBackClickListener(
    @JvmField val fragment: ConfirmPaymentFragment
) : (View) -> Unit {
    /**
     * Popping the back stack returns to the previous destination; the clicked view is ignored.
     */
    override fun invoke(view: View) {
        fragment.findNavController().popBackStack()
    }
}
