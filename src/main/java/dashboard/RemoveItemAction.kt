/*
 * Removes one bill from the fragment's bill adapter selection and refreshes only the row at the
 * given position.
 */
package dashboard

import billpayment.BillDetailResponse
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment

class RemoveItemAction(private val fragment: BlrsDashboardFragment, private val item: BillDetailResponse, private val position: Int) : Function0<Unit> {
    override fun invoke() {
        fragment.billAdapter.selectedItems.remove(item)
        fragment.billAdapter.notifyItemChanged(position)
    }
}
