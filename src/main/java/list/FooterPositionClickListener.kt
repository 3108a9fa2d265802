/*
 * Click callback that passes its bill and the footer holder's adapter position, read at click
 * time, to the handler; RecyclerView reports that position as NO_POSITION while the holder is
 * unbound.
 */
package list

import android.view.View
import billpayment.BillDetailResponse
import app.bills.flow.OnBillOptionClickListener

internal class FooterPositionClickListener(
    val handler: OnBillOptionClickListener,
    val item: BillDetailResponse,
    val holder: FooterViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        handler.invoke(item, holder.bindingAdapterPosition)
    }
}
