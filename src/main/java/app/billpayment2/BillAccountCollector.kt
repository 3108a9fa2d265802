/*
 * Collects the add-bill-account flow of the payment view model: progress while loading, an error
 * dialog on failure, and on success a bottom sheet built with a chat action handler, an analytics
 * tracker, the host activity and the response, then shown. With collectLatest, a new emission
 * cancels unfinished handling of the previous one.
 */
package app.billpayment2

import app.chat.ChatActionHandler
import app.ui2.Resource
import billpayment.AddBillAccountResponse
import com.galtero.sdk.bottomDialogs.blrs.AddBillingAccountBottomSheet
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBillAccounts(fragment: AddNewBillAccountDetailFragment) {
    fragment.paymentViewModel.addBillFlow.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource<*> -> fragment.showProgress(true)

            is Resource.SuccessResource<*> -> {
                fragment.hideProgress()
                // This bare cast throws ClassCastException if the payload is any other type.
                resource.data as AddBillAccountResponse

                val context = fragment.requireActivity()

                val actionHandler = ChatActionHandler(1, fragment, resource.data)
                val analyticsTracker = AnalyticsTracker(fragment)
                // All four properties are set before show is called, so the sheet has them when it
                // is displayed.
                val addBillingAccountBottomSheet = AddBillingAccountBottomSheet().apply{
                    this.viewModel=actionHandler
                    this.analytics = analyticsTracker
                    this.hostActivity = context
                    this.addBillAccountResponse = resource.data
                }

                addBillingAccountBottomSheet.show(
                    fragment.requireActivity().supportFragmentManager,
                    "Account Added"
                )
            }

            is Resource.ErrorResource<*> -> {

                fragment.showErrorDialog(message = resource.message)
            }
        }
    }
}
