/*
 * Opens the OTP dialog after a bill payment has been started. It collects the view model's
 * start-bill-payment flow while the fragment is at least STARTED, and a new
 * NavigationResultHandler reacts to each emitted Resource. Loading shows a spinner, and an error
 * shows its message. On success the returned form is stored in the view model, and then the OTP
 * dialog destination is opened.
 */
package app.bills.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import billpayment.StartBillingAccountResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import kotlinx.coroutines.flow.collectLatest

class LifecycleNavigationCollector(
    private val fragment: GetBillsFragment
) {

    suspend fun collect() {
        // The collector is rebuilt each time the lifecycle returns to STARTED, so it stays
        // inactive while the fragment is stopped.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NavigationFlowCollector(fragment).collect()
        }
    }

    inner class NavigationFlowCollector(
        private val fragment: GetBillsFragment
    ) {

        suspend fun collect() {
            fragment.viewModel.startBillPaymentStateFlow.collectLatest { result ->
                NavigationResultHandler(fragment).handle(result)
            }
        }

        inner class NavigationResultHandler(
            private val fragment: GetBillsFragment
        ) {

            fun handle(result: Resource<*>) {
                when (result) {
                    is Resource.LoadingResource -> fragment.showLoading()

                    is Resource.SuccessResource -> {
                        fragment.hideLoading()

                        // The success payload must be a StartBillingAccountResponse, or the cast
                        // throws and the navigation never happens.
                        val response = result.data as StartBillingAccountResponse
                        // The form is stored before navigate is called, so billPaymentForm is
                        // already set when the OTP dialog opens.
                        fragment.viewModel.billPaymentForm = response.result
                        // The call passes null for arguments, navigation options and extras.
                        fragment.findNavController().navigate(R.id.action_otp_dialog, null, null, null)
                    }

                    is Resource.ErrorResource -> {
                        fragment.showMessage(message = result.message)
                    }
                }
            }
        }
    }
}
