/*
 * Collects the dashboard view model's bill detail flow while the fragment is started and fills the
 * due bills section. On success it hides progress and merges dom and int bills. It keeps the first
 * five, plus a trailing view-all entry, in the fragment's selected bills and adapter. It also
 * switches the action text, click handler and background between the due and no-due states, and
 * shows the summed due amount. Errors go to showError, and loading results are skipped.
 */
package dashboard

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.FragmentBlrsDashboardBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.ui2.Resource
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import billpayment.BillDetailResponse
import billpayment.BillResponse
import billpayment.GetBillsResponse
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.TaggedFunction1
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun BlrsDashboardFragment.collectDueBillsLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@collectDueBillsLifecycle.dashboardViewModel.billDetailStateFlow.collectLatest { resource ->
            if (resource !is Resource.LoadingResource<*>) {
                if (resource is Resource.SuccessResource<*>) {
                    this@collectDueBillsLifecycle.hideProgress()
                    val billResponse: BillResponse = (resource.data as GetBillsResponse).result
                    val dashboardBinding = this@collectDueBillsLifecycle.binding!! as FragmentBlrsDashboardBinding
                    // selectedBills is cleared and refilled first so the empty check below sees
                    // only this response; dom bills come before int bills.
                    this@collectDueBillsLifecycle.selectedBills.clear()
                    this@collectDueBillsLifecycle.selectedBills.addAll(billResponse.dom)
                    this@collectDueBillsLifecycle.selectedBills.addAll(billResponse.int)
                    if (!this@collectDueBillsLifecycle.selectedBills.isEmpty()) {
                        val mutableList = this@collectDueBillsLifecycle.selectedBills.take(5).toMutableList()
                        val string = this@collectDueBillsLifecycle.getString(R.string.view_all_bills)
                        // Extra trailing entry after the first five bills
                        mutableList.add(BillDetailResponse(billName = string, isEnabled = false, isAddNewAccountEnabled = true))
                        // selectedBills is replaced with a new list of at most six items; for
                        // example, nine bills give five bills plus the view-all entry.
                        this@collectDueBillsLifecycle.selectedBills = ArrayList(mutableList)
                        this@collectDueBillsLifecycle.billAdapter.updateBills(this@collectDueBillsLifecycle.selectedBills)
                        dashboardBinding.rvBillAccounts.setVisible()
                        dashboardBinding.tvDueBillsHeader.setVisible()
                        dashboardBinding.tvNoDueBills.setGone()
                        dashboardBinding.tvDueBillsAction.setText(this@collectDueBillsLifecycle.getString(R.string.view_due_bills))
                        dashboardBinding.tvDueBillsAction.setClickFunction(NavigateToDueBillFilter(this@collectDueBillsLifecycle))
                        dashboardBinding.dueBillsBackground.setBackgroundResource(R.drawable.bg_due_bills)
                    } else {
                        dashboardBinding.rvBillAccounts.setGone()
                        dashboardBinding.tvDueBillsHeader.setGone()
                        dashboardBinding.tvNoDueBills.setVisible()
                        dashboardBinding.tvDueBillsAction.setText(this@collectDueBillsLifecycle.getString(R.string.add_new_bill))
                        @Suppress("UNCHECKED_CAST")
                        dashboardBinding.tvDueBillsAction.setClickFunction(TaggedFunction1(this@collectDueBillsLifecycle, 2) as (View) -> Unit)
                        dashboardBinding.dueBillsBackground.setBackgroundResource(R.drawable.bg_no_due_bills)
                    }
                    val list: List<BillDetailResponse> = billResponse.dom
                    // The total is taken from the response rather than the trimmed list, so bills
                    // past the fifth still count and the view-all entry does not. Amounts that are
                    // null or not numeric are dropped; for example, int amounts "10.5" and null
                    // plus dom amount "4.5" sum to 15.0.
                    val amounts = (billResponse.int + list).asSequence().mapNotNull(AmountToDoubleMapper())
                    val iterator = amounts.iterator()
                    var totalDue = 0.0
                    while (iterator.hasNext()) {
                        totalDue += iterator.next()
                    }
                    // A zero total shows a fixed text. Any other total is the stored currency
                    // followed by the sum passed to MoneyFormat.parseScaledDecimal with scale 2.
                    dashboardBinding.tvTotalDue.highlightCurrency(if (totalDue == 0.0) "AED 0.00" else this@collectDueBillsLifecycle.preferenceManager.getCurrency() + " " + MoneyFormat.parseScaledDecimal(2, totalDue.toString()))
                } else {
                    if (resource !is Resource.ErrorResource<*>) {
                        throw NoWhenBranchMatchedException()
                    }
                    this@collectDueBillsLifecycle.showError(message = resource.message)
                }
            }
        }
    }
}
