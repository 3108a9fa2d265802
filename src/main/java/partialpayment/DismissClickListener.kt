package partialpayment

import android.view.View
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet

/**
 * Close icon of the partial payment sheet: tells the opener through onDismiss, then closes the
 * sheet. Kind 0 is the close icon, the only kind the sheet binds.
 */
class DismissClickListener(
    private val sheet: PartialPaymentBottomSheet,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.onDismiss?.invoke()
        sheet.dismiss()
    }
}
