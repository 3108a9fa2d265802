/*
 * Drives the confirm screen from the view model's bill payment states. Loading shows the spinner
 * and an error shows its message. On success the spinner is hidden, and one of two paths follows
 * depending on whether the fragment holds a referenceId: a message dialog with a follow-up action,
 * or a success bottom sheet built from the response.
 */
package app.billpayment.confirm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import app.ui2.Resource

/** Collects bill payment states: shows the result message or the success bottom sheet, and errors.*/
suspend fun collectPayBill(fragment: ConfirmBillPaymentFragment, lifecycleScope: CoroutineScope) {
    fragment.getPaymentViewModel().payBillStates.collectLatest { resource->
        when (resource) {
            is Resource.LoadingResource<*> -> {fragment.showLoading()}
            is Resource.SuccessResource<*> -> {
                // Loading is hidden on success here, and in the error branch before its message.
                fragment.hideLoading()
                // With a referenceId set, the response message is shown and BillOptionAction runs
                // as the positive-button callback. No bottom sheet appears on this path.
                if (fragment.referenceId != null) {
                    fragment.showMessage(
                        message = resource.data.message,
                        posCallback = BillOptionAction(fragment)
                    )
                } else {
                    // BillPaymentSuccessAction wraps the fragment and is handed to the sheet as
                    // its paymentViewModel property.
                    val paymentViewModel = fragment.requireActivity().let {
                        BillPaymentSuccessAction(fragment)
                    }
                    val bottomSheet = BillPaymentSuccessBottomSheet().apply {
                        this.paymentViewModel = paymentViewModel
                        this.payBillResponse = resource.data
                    }
                    // The sheet goes on the activity's fragment manager under the tag "Bill Paid",
                    // so the activity hosts it rather than the fragment.
                    bottomSheet.show(
                        fragment.requireActivity().supportFragmentManager,
                        "Bill Paid"
                    )
                }
            }
            is Resource.ErrorResource<*> -> {
                fragment.hideLoading()
                // No callback is passed, so dismissing the error message triggers nothing further.
                fragment.showMessage(message = resource.message)
            }
        }
    }
}
