/*
 * Handles a bill being selected or deselected in the bills list. It records the bill and position
 * on the view model and fragment. It then takes the first matching path: fetch SKU options, open
 * or reset the partial-payment sheet, or refresh rows on deselection. The proceed button is
 * refreshed at the end in every case.
 */
package app.bills.flow

import app.ui3.isOnline
import billpayment.BillDetailResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet

internal class OnBillSelectedListener(private val fragment: GetBillsFragment) :
  Function3<BillDetailResponse, Int, Boolean, Unit> {

  override fun invoke(bill: BillDetailResponse, position: Int, add: Boolean) {
    with(fragment) {
      viewModel.billDetailResponse = bill
      selectedOptionPosition = position

      // Branch order matters: an added bill with both showSku and customAmountRequired goes to the
      // SKU path. An added bill matching neither condition runs no branch and only refreshes the
      // button.
      when {
        // Scenario 1: Bill requires SKU options
        add && bill.showSku -> {
          viewModel.billerId = bill.id.orEmpty()
          val context = requireContext()
          if (!context.isOnline()) {
            showNoInternetError()
          } else {
            viewModel.fetchAccountOptions(viewModel.billerId)
          }
        }

        // Scenario 2: Partial Payment functionality
        bill.customAmountRequired == true -> {
          // The flag toggles the behaviour: a first tap opens the sheet, and a tap on an
          // already-clicked bill clears the flag and deselects it.
          if (!bill.isPartialPaymentClicked) {
            if (preferenceManager.isRestricted()) {
              dialogManager.showDetailDialog(
                requireActivity(),
                R.string.ca_account_restricted, R.string.cannot_perform_payments,
                R.drawable.bill_account_restricted_icon, getString(R.string.ok),
                getString(R.string.partial_payment_not_allowed_message), false
              )
            } else {
              val context = requireContext()
              if (!context.isOnline()) {
                showNoInternetError()
              } else {
                this.selectedOptionPosition = position
                // The sheet's onBillSelected refreshes this row, and its onDismiss deselects the
                // bill and updates the proceed button.
                val onSelected = BillPartialPaymentCallback(position, bill, this)
                val onDismiss = BillPaymentCompletionCallback(position, bill, this)
                val sheet = PartialPaymentBottomSheet()
                sheet.onBillSelected = onSelected
                sheet.onDismiss = onDismiss
                sheet.selectedBill = bill
                sheet.show(
                  fragment.requireActivity().getSupportFragmentManager(),
                  fragment.getString(R.string.partial_payment_bottom_sheet_tag)
                )
              }
            }
          } else {
            // Reset partial payment flag and refresh view if already clicked
            bill.isPartialPaymentClicked = false
            billAndRechargesListAdapter.deselectItem(bill, position)
          }
        }

        // Scenario 3: Regular bill deselection
        !add -> {
          // With multi-bill payment off, only this row needs redrawing; with it on, the whole list
          // is refreshed.
          if (!preferenceManager.getBooleanPrefOrDefault(
              "is_multi_bill_payment_allowed", false
            )
          ) {
            billAndRechargesListAdapter.notifyItemChanged(position)
          } else {
            billAndRechargesListAdapter.notifyDataSetChanged()
          }
        }
      }
      updateProceedButton()
    }
  }
}
