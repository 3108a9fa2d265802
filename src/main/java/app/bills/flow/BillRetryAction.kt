/*
 * A retry action for the bills fragment that checks connectivity first. When offline, it shows the
 * no-internet error; otherwise it passes viewModelScope and a DeleteBillPaymentLambda built from
 * the view model and its billerId to h_2.c.
 */
package app.bills.flow

import Uw.h_2
import androidx.lifecycle.viewModelScope
import app.billpayment.DeleteBillPaymentLambda
import app.ui3.isOnline
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

class BillRetryAction(private val receiver: GetBillsFragment) :
  Function0<Unit> {
  override fun invoke() {
    val context = receiver.requireContext()
    if (!context.isOnline()) {
      receiver.showNoInternetError()
    } else {
      with(receiver.viewModel) {
        h_2.c(viewModelScope, null, null, DeleteBillPaymentLambda(this, billerId, null), 3)
      }
    }
  }
}
