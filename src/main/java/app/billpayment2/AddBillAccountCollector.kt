/*
 * Feeds each state from the view model's edit flow to the add-account screen. Loading shows the
 * loading indicator, success hides it and opens a message dialog with the response message, and an
 * error shows its message.
 */
package app.billpayment2

import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import kotlinx.coroutines.flow.collectLatest
import api.ApiResponse
import places.IndexedSupplierAlt
import app.ui2.Resource
import com.app.velvilix.R

class AddBillAccountCollector(
    private val fragment: AddNewBillAccountDetailFragment
) {

    suspend fun collect() {
        // This suspends until the calling coroutine is cancelled, because a shared flow never
        // completes. collectLatest would cancel an unfinished handler, but handle does not
        // suspend.
        fragment.paymentViewModel.editBillFlowAlias.collectLatest(AddBillAccountStateHandler(fragment)::handle)
    }

    class AddBillAccountStateHandler(
        private val fragment: AddNewBillAccountDetailFragment
    ) {
        fun handle(resource: Resource<ApiResponse>) {
            when (resource) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.hideLoading()
                    // The payload is cast to ApiResponse, so a payload of another type throws
                    // ClassCastException here.
                    fragment.showMessageDialog(message = (resource.data as ApiResponse).message, onClick = IndexedSupplierAlt(fragment, 1), iconRes = R.drawable.ic_bill_account_added)
                }
                is Resource.ErrorResource -> {
                    fragment.showError(resource.message)
                }
            }
        }
    }
}
