/*
 * Feeds the view model's bill-detail state flow into BillStateReceiver; collectLatest cancels a
 * still-running receiver when a newer value arrives.
 */
package app.bills.flow

import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

class BillStateLoader(private val fragment: GetBillsFragment) {
  suspend fun load() {
    with(fragment) {
      viewModel.billDetailStateFlow.collectLatest(BillStateReceiver(this))
    }
  }
}
