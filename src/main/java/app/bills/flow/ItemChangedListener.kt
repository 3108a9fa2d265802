/*
 * Refreshes the bills adapter row at the given position, with no payload.
 */
package app.bills.flow

import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

class ItemChangedListener(private val fragment: GetBillsFragment) :
  Function1<Int, Unit> {
  override fun invoke(position: Int) {
    fragment.billAndRechargesListAdapter.notifyItemChanged(position)
  }
}
