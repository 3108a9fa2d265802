/*
 * Click callback that ignores the clicked view and passes its stored bill to its tap handler.
 */
package list

import android.view.View
import billpayment.BillDetailResponse
import app.billpayment3.OptionTapHandler

internal class ToggleClickListener(val action: OptionTapHandler, val item: BillDetailResponse) : (View) -> Unit {
    override fun invoke(it: View) {
        action.invoke(item)
    }
}
