/*
 * Opens the account-option dialog when the view model's account-options flow succeeds. Collection
 * runs only while the fragment is at least STARTED and restarts each time it gets there. Each
 * emitted Resource goes to a new DialogResultHandler. Loading shows a spinner, and an error shows
 * its message. On success the spinner is hidden and the response list goes to
 * fragment.dialogManager. The dialog also gets the bill detail currently held in the view model.
 */
package app.bills.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.blockedcontacts.ContactActionLambda
import app.ui2.Resource
import billpayment.GetRechargeInfoResponse
import com.galtero.sdk.ui.billPayments.fragments.getBills.GetBillsFragment
import kotlinx.coroutines.flow.collectLatest

class LifecycleDialogCollector(
    private val fragment: GetBillsFragment
) {

    suspend fun collect() {
        // A new DialogFlowCollector is built on each restart, so collection always reads the
        // fragment's current viewModel.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DialogFlowCollector(fragment).collect()
        }
    }

    inner class DialogFlowCollector(
        private val fragment: GetBillsFragment
    ) {

        suspend fun collect() {
            fragment.viewModel.accountOptionsStateFlow.collectLatest { result ->
                DialogResultHandler(fragment).handle(result)
            }
        }

        inner class DialogResultHandler(
            private val fragment: GetBillsFragment
        ) {

            fun handle(result: Resource<*>) {
                when (result) {
                    is Resource.LoadingResource -> fragment.showLoading()

                    is Resource.SuccessResource -> {
                        fragment.hideLoading()

                        // The success payload must be a GetRechargeInfoResponse, or the cast
                        // throws before the dialog opens.
                        val response = result.data as GetRechargeInfoResponse
                        // billDetailResponse is read at the moment of success, not when collection
                        // starts. The same value goes to the dialog as utilityService and to the
                        // lambda as utility.
                        val billDetail = fragment.viewModel.billDetailResponse
                        // A new BankSearchAdapter and a new ContactActionLambda are created for
                        // every success value, so no adapter or lambda is shared between dialogs.
                        fragment.dialogManager.showAccountOptionDialog(
                            context = fragment.requireContext(),
                            dataList = response.result,
                            utilityService = billDetail,
                            accountOptionRequestCode = fragment.accountOptionRequestCode,
                            searchListAdapter = BankSearchAdapter(fragment),
                            lambda = ContactActionLambda(
                                requestCode = 2,
                                fragment = fragment,
                                utility = billDetail
                            )
                        )
                    }

                    is Resource.ErrorResource -> {
                        fragment.showMessage(message = result.message)
                    }
                }
            }
        }
    }
}
