/*
 * Handles payment breakdown states. On success it saves the wallet balance as a secure preference
 * and copies the transaction amount and the top-up amount into the bill view model's maximum and
 * minimum. It then starts the payment with the amount drawn from the wallet. Loading shows the
 * spinner, and errors hide it and show the message.
 */
package app.billpayment.confirm

import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment
import app.ui2.Resource
import transactions.PaymentBreakUpResponse

/** Collects payment breakdown states to handle UI updates and error handling.*/
suspend fun collectWalletState(fragment: ConfirmBillPaymentFragment) {
     fragment.paymentViewModel.breakUpStates.collectLatest { resource ->
        when (resource) {
            is Resource.LoadingResource<*> -> {fragment.showLoading()}
            is Resource.SuccessResource<*> -> {
                // A null response, result or breakdown gives null here, and then nothing is stored
                // or launched.
                val paymentRes = (resource.data as PaymentBreakUpResponse?)?.result?.paymentBreakup
                if (paymentRes != null) {
                    fragment.sdkPreferenceManager.setSecureString(
                        "wallet_balance",
                        paymentRes.walletBalance
                    )
                    fragment.billViewModel.maximumAmount = paymentRes.transactionAmount
                    fragment.billViewModel.minimumAmount = paymentRes.topUpAmount
                    fragment.launchVelvilixPayment(paymentRes.amountFromWallet)
                }
            }
            is Resource.ErrorResource<*> -> {
                fragment.hideLoading()
                fragment.showMessage(message = resource.message)
            }
        }
    }
}
