/*
 * Collects the amount-validation state of the bill view model: progress while loading, the
 * fragment's error display on failure, and on success navigation along the validate-amount action.
 * collectLatest drops unfinished handling of an older emission when a newer one arrives.
 */
package app.billpayment2

import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectFlowNavigation(fragment: AddNewBillAccountDetailFragment) {
    fragment.billViewModel.validateAmountState.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource<*> -> fragment.showProgress(true)

            is Resource.SuccessResource<*> -> {
                fragment.hideProgress()
                fragment.findNavController().navigate(R.id.action_validateFlowAmount, null, null, null)
            }

            is Resource.ErrorResource<*> -> {
                fragment.showError(resource.message)
            }
        }
    }
}
