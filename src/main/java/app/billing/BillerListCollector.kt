/*
 * Collects the new-account view model's countriesFlowView and, on each success, replaces
 * billViewModel.billAccounts with the result before calling applyCurrencyPreference on the
 * fragment. Loading and error emissions are ignored, and collectLatest cancels unfinished handling
 * of an emission once a newer one arrives.
 */
package app.billing

import app.ui2.Resource
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import kotlinx.coroutines.flow.collectLatest

class BillerListCollector(
    private val fragment: AddNewBillAccountFragment
) {
    suspend fun collect() {
        fragment.newAccountViewModel.countriesFlowView.collectLatest { resource ->
            when (resource) {
                is Resource.SuccessResource -> {
                    fragment.billViewModel.billAccounts.clear()
                    fragment.billViewModel.billAccounts.addAll(resource.data.result)
                    fragment.applyCurrencyPreference()
                }
                is Resource.LoadingResource<*> -> Unit
                is Resource.ErrorResource<*> -> Unit
            }
        }
    }
}
