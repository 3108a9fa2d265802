/*
 * Reacts to each validation result from the payment view model. A success starts the payment
 * through launchVelvilixPayment with no amount, and loading emissions are ignored. An error hides
 * the loader and then takes one of two paths: auth-related codes trigger authentication, which
 * re-runs validation if it passes, and any other code shows the server message in a dialog.
 */
package app.billpayment.confirm

import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.R
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import app.network.ErrorCode
import app.ui2.Resource

/** Collects validation states: launches the payment on success and asks for authentication on auth errors.*/
suspend fun collectErrors(fragment: ConfirmBillPaymentFragment) {
     // collectLatest suspends for as long as the flow emits, so the caller must run this in its
     // own coroutine. A new emission cancels any handler still running for the previous one.
     fragment.getPaymentViewModel().validateStates.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource<*> -> {}
            is Resource.SuccessResource<*> -> { fragment.launchVelvilixPayment(null) }
            is Resource.ErrorResource<*> -> {
                fragment.hideLoading()
                when (resource.code) {
                    // These three codes are handled by re-authenticating the user instead of
                    // showing the error text.
                    ErrorCode.HTTP_PRECON_FAILED, ErrorCode.HTTP_FORBIDDEN, ErrorCode.INVALID_PIN_ATTEMPT -> {
                        fragment.getPaymentViewModel().authenticationUtils.authenticate(
                            fragment.requireActivity()
                        ) { authenticated ->
                            if (authenticated) {
                                // A successful authentication sends the transaction back through
                                // validation, so its result arrives again through this same
                                // collector.
                                fragment.reValidateTransaction()
                            } else {
                                // A failed authentication shows a fixed string resource, not the
                                // server's message.
                                fragment.getDialogManager().showSimpleDialog(
                                    fragment.requireContext(),
                                    message = fragment.getString(R.string.msg_failed_auth_error)
                                )
                            }
                        }
                    }
                    else -> {
                        fragment.hideLoading()
                        fragment.getDialogManager().showSimpleDialog(
                            fragment.requireContext(),
                            message = resource.message
                        )
                    }
                }
            }
        }
    }
}
