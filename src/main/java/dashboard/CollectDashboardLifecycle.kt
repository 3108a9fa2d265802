/*
 * Collects the bill view model's event flow while the fragment is started and shows up to five
 * recent transactions, or an empty state, on the dashboard. Loading events are skipped. A success
 * replaces the fragment's transactions list, passes it to the adapter if one exists, and toggles
 * the list, the empty text and the view-all link. An error goes to showError.
 */
package dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.FragmentBlrsDashboardBinding
import app.ui2.Resource
import app.ui3.setGone
import app.ui3.setVisible
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.flow.collectLatest
import transactions.GetTransactionsResponse

suspend fun BlrsDashboardFragment.collectDashboardLifecycle() {
    // repeatOnLifecycle starts collection each time the fragment reaches STARTED and cancels it
    // when the fragment drops below that state, so events are not applied to a stopped view.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@collectDashboardLifecycle.billViewModel.events.collectLatest { resource ->
            if (resource !is Resource.LoadingResource<*>) {
                if (resource is Resource.SuccessResource<*>) {
                    val list = (resource.data as GetTransactionsResponse).result.transactionsList
                    this@collectDashboardLifecycle.transactions.clear()
                    // Only the first five are kept; for example, eight transactions give five
                    // rows.
                    this@collectDashboardLifecycle.transactions.addAll(list.take(5))
                    val transactionsAdapter = this@collectDashboardLifecycle.transactionsAdapter
                    if (transactionsAdapter != null) {
                        transactionsAdapter.setItems(this@collectDashboardLifecycle.transactions)
                    }
                    val dashboardBinding = this@collectDashboardLifecycle.binding!! as FragmentBlrsDashboardBinding
                    if (!this@collectDashboardLifecycle.transactions.isEmpty()) {
                        dashboardBinding.rvTransactions.setVisible()
                        dashboardBinding.tvNoTransactions.setGone()
                        dashboardBinding.tvViewAllTransactions.setVisible()
                    } else {
                        dashboardBinding.rvTransactions.setGone()
                        dashboardBinding.tvNoTransactions.setVisible()
                        dashboardBinding.tvViewAllTransactions.setGone()
                    }
                } else {
                    if (resource !is Resource.ErrorResource<*>) {
                        // A resource that is neither loading, success nor error throws here.
                        throw NoWhenBranchMatchedException()
                    }
                    this@collectDashboardLifecycle.showError(message = resource.message)
                }
            }
        }
    }
}
