/*
 * Collects billersFlowView. A loading emission calls showLoading, and a success calls hideLoading
 * and then showBillerGroups with the result. An error calls showError with its message.
 * collectLatest cancels handling of an emission once a newer one arrives.
 */
package app.billing

import app.ui2.Resource
import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment
import kotlinx.coroutines.flow.collectLatest

class UiStateCollector(
    private val fragment: AddNewBillAccountFragment
) {
    suspend fun collect() {
        fragment.newAccountViewModel.billersFlowView.collectLatest { result ->
            when (result) {
                is Resource.LoadingResource<*> -> {
                    fragment.showLoading()
                }

                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    fragment.showBillerGroups(result.data.result)
                }

                is Resource.ErrorResource<*> -> {
                    fragment.showError(result.message)
                }
            }
        }
    }
}
