/*
 * Observes the confirm flow, showing loading while pending and showError on failure. On success it
 * stores the wallet balance from the payment breakup as a secure preference and copies the
 * transaction and top-up amounts into the form view model. It then starts transaction validation
 * in the payment view model's scope.
 */
package app.confirmpayment

import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment
import transactions.PaymentBreakUpResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Handles the confirm step; a successful result feeds the validation that PaymentEventCollector
 * observes.
 */
class WalletBalanceCollector(private val fragment: ConfirmPaymentFragment) {

    suspend fun collect() {
        fragment.paymentViewModel.confirmFlowPublic.collectLatest { resource ->
            when (resource) {
                is Resource.LoadingResource -> fragment.showLoading()
                is Resource.SuccessResource -> {
                    val result = resource.data as PaymentBreakUpResponse
                    // Without a paymentBreakup, nothing is stored and validation is not started.
                    result.result.paymentBreakup?.let {
                        val preferenceManager = fragment.preferenceManager
                        preferenceManager.setSecureString(
                            "wallet_balance",
                            it.walletBalance
                        )
                        // version takes transactionAmount and total takes topUpAmount, and both
                        // later go into the payment activity intent.
                        fragment.formViewModel.version = it.transactionAmount
                        fragment.formViewModel.total = it.topUpAmount
                        val paymentViewModel = fragment.paymentViewModel
                        val countryCode = fragment.formViewModel.countryCode ?: ""

                        // The launch runs in the view model's scope, so validation is not
                        // cancelled when collectLatest cancels this block for a newer emission.
                        paymentViewModel.viewModelScope.launch {
                            // The lambda is built with a null third argument and invoked at once.
                            ValidateTransactionLambda(paymentViewModel, countryCode, null)()
                        }
                    }
                }

                is Resource.ErrorResource -> {
                    fragment.showError(message = resource.message)
                }
            }
        }
    }
}
