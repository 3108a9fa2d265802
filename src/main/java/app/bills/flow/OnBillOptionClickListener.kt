/*
 * Handles a tap on a bill's options by storing the position and bill fields on the fragment and
 * its view model. It then opens a BillOptionSelectionSheet wired to the fragment, so the sheet
 * works from the values just stored.
 */
package app.bills.flow

import billpayment.BillDetailResponse
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel2
import com.galtero.sdk.R
import com.galtero.sdk.bottomDialogs.blrs.BillOptionSelectionSheet
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment

internal class OnBillOptionClickListener(private val fragment: GetBillsFragment) :
  Function2<BillDetailResponse, Int, Unit> {

  override fun invoke(bill: BillDetailResponse, position: Int) {
    with(fragment) {
      this.selectedOptionPosition = position
      // A null id, billName or logoUrl is stored as an empty string, so these view-model fields
      // never hold null.
      viewModel.billerId = bill.id.orEmpty()
      viewModel.selectedAccountId = bill.billName.orEmpty()
      viewModel.paymentCode = bill.logoUrl.orEmpty()

      BillOptionSelectionSheet().apply {
        this.contactDetailsViewModel = ContactDetailsViewModel2(fragment, 1)
        this.presenter = BillsNavigationAction(fragment)
        this.billOption = bill
        // The sheet is shown on the activity's fragment manager rather than the fragment's child
        // manager, tagged with the plan-list string resource.
        show(
          fragment.requireActivity().getSupportFragmentManager(),
          fragment.getString(R.string.plan_list_bottom_sheet_tag)
        )
      }
    }
  }
}
