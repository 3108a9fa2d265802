/*
 * A no-argument callback that deselects the stored bill at its position, then refreshes the
 * fragment's proceed button.
 */
package app.bills.flow

import billpayment.BillDetailResponse
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

internal class BillPaymentCompletionCallback(
  private val position: Int,
  private val bill: BillDetailResponse,
  private val fragment: GetBillsFragment
) : Function0<Unit> {

  override fun invoke() {
    fragment.billAndRechargesListAdapter.deselectItem(bill, position)
    fragment.updateProceedButton()
  }
}
