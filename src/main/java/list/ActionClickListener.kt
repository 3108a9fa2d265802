/*
 * Click callback that ignores the clicked view and passes its stored payment row to its stored
 * handler.
 */
package list

import android.view.View
import billpayment.PaymentRow
import app.billpayment3.BillOptionClickListener

internal class ActionClickListener(val action: BillOptionClickListener, val item: PaymentRow) : (View) -> Unit {
    override fun invoke(it: View) {
        action.invoke(item)
    }
}
