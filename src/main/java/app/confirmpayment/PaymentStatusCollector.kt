/*
 * Observes the validate flow, showing loading while pending and showError on failure. On success
 * it resets the transaction session marker to 0, hides loading and navigates. A pending text of
 * exactly CANCELLED either pops back, when the screen came from resend, or goes home. Any other
 * pending text goes to the remittance screen using the quote's remittance id.
 */
package app.confirmpayment

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import kotlinx.coroutines.flow.collectLatest

class PaymentStatusCollector(private val fragment: ConfirmPaymentFragment) {

    suspend fun collect() {
        fragment.paymentViewModel.validateFlowPublic.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    fragment.preferenceManager.setTransactionSessionStarted(0L)
                    fragment.hideLoading()

                    // A null pendingText counts as empty, so it takes the remittance path.
                    if ((fragment.pendingText ?: "") == "CANCELLED") {
                        if (fragment.isFromResend) {
                            fragment.findNavController().popBackStack()
                        }else{
                            // With inclusive true, setPopUpTo also removes homeNavGraph itself
                            // from the back stack before home is shown.
                            fragment.findNavController()
                                .navigate(R.id.homeFragment, null, NavOptions.Builder().setPopUpTo(R.id.homeNavGraph, true).build())
                        }
                    } else {
                        // This is null when the form has no quote, and it is passed on as null.
                        val remittanceId = fragment.formViewModel.quote?.remittanceId
                        ConfirmPaymentFragment.navigateToRemittance(fragment, remittanceId)
                    }
                }

                is Resource.ErrorResource -> {
                    fragment.showError(message = resource.message)
                }
            }
        }
    }
}
