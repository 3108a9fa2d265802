/*
 * Shows the result of deleting a bill payment on the bills fragment, for as long as the fragment
 * is at least STARTED. collect() runs a new BillsFlowCollector each time the lifecycle reaches
 * STARTED, and that collector passes each value from the view model's delete flow to a new
 * BillsResultHandler. On success the handler empties the view model's bill lists and then reloads
 * the bills.
 */
package app.bills.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui2.Resource
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import kotlinx.coroutines.flow.collectLatest
import api.ApiResponse

class LifecycleBillsCollector(
    private val fragment: GetBillsFragment
) {

    suspend fun collect() {
        // repeatOnLifecycle does not return until the lifecycle is destroyed, so any code after
        // collect() in the same coroutine waits until then.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BillsFlowCollector(fragment).collect()
        }
    }

    inner class BillsFlowCollector(
        private val fragment: GetBillsFragment
    ) {

        suspend fun collect() {
            fragment.viewModel.deleteBillPaymentStateFlow.collectLatest { result ->
                BillsResultHandler(fragment).handle(result)
            }
        }

        inner class BillsResultHandler(
            private val fragment: GetBillsFragment
        ) {

            fun handle(result: Resource<*>) {
                when (result) {
                    is Resource.LoadingResource<*> -> fragment.showLoading()

                    is Resource.SuccessResource<*> -> {
                        fragment.hideLoading()

                        // The cast expects the success payload to be an ApiResponse, and any other
                        // type throws here.
                        val response = result.data as ApiResponse
                        fragment.showMessage(message = response.message)

                        // Both lists are emptied before loadBills, so the reload does not start
                        // from the lists held before the delete.
                        fragment.viewModel.upcomingBills = listOf()
                        fragment.viewModel.pastBills = listOf()
                        fragment.loadBills()
                    }

                    is Resource.ErrorResource<*> -> {
                        fragment.showMessage(message = result.message)
                    }
                }
            }
        }
    }
}
