/*
 * Collects the start-bill-payment state of the bill view model: progress while loading, an error
 * message on failure, and on success the response result stored on the view model before
 * navigating to the success destination.
 */
package app.billpayment2

import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import billpayment.StartBillingAccountResponse
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSuccessNavigation(fragment: AddNewBillAccountDetailFragment) {
    fragment.billViewModel.startBillPaymentStateFlow.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource<*> -> fragment.showProgress(true)

            is Resource.SuccessResource<*> -> {
                fragment.hideProgress()
                // Throws ClassCastException if the payload is any other type.
                resource.data as StartBillingAccountResponse

                // Stored before navigate, so the form is already set on the view model when the
                // next destination opens.
                fragment.billViewModel.billPaymentForm = resource.data.result

                fragment.findNavController().navigate(R.id.action_startBillingAccountSuccess, null, null, null)
            }

            is Resource.ErrorResource<*> -> {
                fragment.showError(resource.message)
            }
        }
    }
}
