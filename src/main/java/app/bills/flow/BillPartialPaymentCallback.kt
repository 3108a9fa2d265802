/*
 * A callback taking a BillDetailResponse; when invoked, it refreshes the stored bill's row at the
 * stored position in the fragment's list adapter.
 */
package app.bills.flow

import billpayment.BillDetailResponse
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

internal class BillPartialPaymentCallback(
  private val position: Int,
  private val bill: BillDetailResponse,
  private val fragment: GetBillsFragment
) : Function1<BillDetailResponse, Unit> {

  override fun invoke(it: BillDetailResponse) {
    // The argument is ignored; the stored bill is passed as the change payload instead.
    fragment.billAndRechargesListAdapter.notifyItemChanged(position, bill)
  }
}
