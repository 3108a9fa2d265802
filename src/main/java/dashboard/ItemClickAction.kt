/*
 * Turns a row view click into a handler call with the bound bill.
 */
package dashboard

import android.view.View
import billpayment.BillDetailResponse

class ItemClickAction(
    val clickAction: ItemSelectionHandler,
    val item: BillDetailResponse,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        clickAction(item)
    }
}
