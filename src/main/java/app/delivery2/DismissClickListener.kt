/*
 * Adapts dismissal of a DeliveryOptionsBottomSheet to a (View) -> Unit click listener, and the
 * clicked view is ignored.
 */
package app.delivery2

import android.view.View
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet

internal class DismissClickListener(
    private val sheet: DeliveryOptionsBottomSheet,
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
