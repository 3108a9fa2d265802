/*
 * Opens a fresh SyroLioBottomSheet through the delivery sheet's parent fragment manager under the
 * tag cash_pick_up_sheet. This code does not dismiss the delivery sheet.
 */
package app.delivery2

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioBottomSheet
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.deliveryoptions.DeliveryOptionsBottomSheet

internal class SyroLioNavigator(
    private val sheet: DeliveryOptionsBottomSheet,
) : () -> Unit {
    override fun invoke() {
        SyroLioBottomSheet().show(
            sheet.parentFragmentManager,
            "cash_pick_up_sheet"
        )
    }
}
