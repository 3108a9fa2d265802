/*
 * Maps each bill-detail Resource emission onto the fragment's UI: the loading state shows the
 * loader, success hides it and fills the list, and error shows the message. It runs once for each
 * value collected by BillStateLoader.
 */
package app.bills.flow

import app.ui2.Resource
import billpayment.GetBillsResponse
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

class BillStateReceiver(private val fragment: GetBillsFragment) :
  suspend (Resource<GetBillsResponse>) -> Unit {

  override suspend fun invoke(value: Resource<GetBillsResponse>) {
    with(fragment) {
      when (value) {
        is Resource.LoadingResource -> showLoading()
        is Resource.SuccessResource -> {
          // Stop loading as data has been retrieved
          hideLoading()

          val resultData = value.data
          // Upcoming and past bills are handed over together, so a single success replaces both
          // sections.
          updateBillList(resultData.result.upcomingBills, resultData.result.pastBills)
        }

        is Resource.ErrorResource -> {
          // Immediately display the error message
          showError(value.message)
        }
      }
    }
  }
}
