/*
 * Turns each Resource on startBillPaymentStateFlow into UI. Loading shows the spinner and an error
 * shows a dialog. On success it hides the spinner, saves the result to billPaymentForm and then
 * navigates.
 */
package dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import billpayment.StartBillingAccountResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.blrsDashboard.BlrsDashboardFragment
import kotlinx.coroutines.flow.collectLatest

// Follows the account state while the fragment is started and opens the add-transaction dialog once an account id arrives.
suspend fun BlrsDashboardFragment.ObserveSelectionTask() {
    // Collection is cancelled when the fragment drops below STARTED and starts again each time it
    // returns to STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        dashboardViewModel.startBillPaymentStateFlow.collectLatest {
            when(it) {
                is Resource.LoadingResource<*> -> showLoading()
                is Resource.SuccessResource<*> -> {
                    hideLoading()
                    // The cast throws if data is null or of another type.
                    val result = it.data as StartBillingAccountResponse
                    // This is saved before navigating, so it is already set when the navigate call
                    // runs.
                    dashboardViewModel.billPaymentForm = result.result
                    findNavController().navigate(R.id.action_blrsDashboardFragment_to_blrsAddTransactionFragmentDialog, null, null, null)
                }
                is Resource.ErrorResource<*> -> showErrorDialog(message = it.message)
            }
        }
    }
}
