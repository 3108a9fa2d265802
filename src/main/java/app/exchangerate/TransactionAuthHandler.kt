/*
 * Runs as a function for a chosen transaction and asks the remittance view model to resend its
 * remittance status. It first requires connectivity and then an authentication state that does not
 * block the user. Each blocking case shows a dialog and returns without sending anything.
 */
package app.exchangerate

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import app.auth.gate.AuthState
import transactions.TransactionItem
import app.ui3.isOnline
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TransactionAuthHandler(private val receiver: ExchangeRateFragment) :
    (TransactionItem) -> Unit {
    override fun invoke(transaction: TransactionItem) {
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        if (receiver.requireContext().isOnline().not()) {
            receiver.showNoInternetDialog()
            return
        }
        val authStateEnum = receiver.authenticationUtils.resolveState()
        // Deletion in progress, KYC required, KYC under review and PIN not set each show their own
        // dialog, and any other state proceeds.
        when {
            authStateEnum == AuthState.DeletionInProgressState -> {
                receiver.showAuthStateDialog(authStateEnum)
                return
            }

            authStateEnum == AuthState.KycRequiredState -> {
                receiver.showAuthStateDialog(authStateEnum)
                return
            }

            authStateEnum == AuthState.KycUnderReviewState -> {
                receiver.showAuthStateDialog(authStateEnum)
                return
            }

            authStateEnum == AuthState.PinNotSetupState -> {
                receiver.showAuthStateDialog(authStateEnum)
                return
            }

            else -> {
                val viewModel = receiver.remittanceViewModel
                // A null remittance id is sent as an empty string.
                val remittanceId = transaction.remittanceId ?: ""
                viewModel.viewModelScope.launch {
                    viewModel.resendRemittanceStatus(remittanceId)
                }
            }
        }
    }
}
