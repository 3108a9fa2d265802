/*
 * Sets up the withdraw screen. It clears the loading flag and starts two flows in the view model
 * scope that feed percentage and wallet-balance updates back into the view model. It then fills
 * the state with the wallet id, user type, currency and deposit limits read from SDK preferences,
 * and loads recent payment methods. Finally it collects PIN events, suspending the caller until
 * that flow ends. Idle starts authentication and InvalidPinAttempt shows an error dialog, both
 * passing withdrawToBankAccount as the callback.
 */
package payout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import user.UserType
import app.focus.MoneyFormat.formatMoneyOrSelf as formatAmount
import utils.toAmount

suspend fun loadWithdrawScreen(
    viewModel: WalletWithdrawViewModel,
    activity: FragmentActivity?
) {
    viewModel.setLoading(false)
    // launchIn returns at once, so this flow and the balance flow below run alongside the state
    // update rather than before it.
    flow(CollectFlowLambda(viewModel.preferenceManager, viewModel.aesGcmEncryption, null))
        .onEach(PercentageUpdateLambda(null, viewModel))
        .launchIn(viewModel.viewModelScope)

    viewModel.stateFlow.update { state ->
        val prefs = viewModel.sdkPreferences
        state.copy(
            walletId = prefs.getWalletId(),
            userType = UserType.from(prefs.getString("user_wallet_type"), prefs.getString("cp_user_type")),
            currencyCode = prefs.getCurrencyCode(),
            maxLimit = toAmount(prefs.getDouble("bank_deposit_max_limit")),
            minLimit = toAmount(prefs.getDouble("bank_deposit_min_limit")),
            // input lengths follow the deposit limit only for NORMAL users
            formattedMaxLength = if (prefs.getString("cp_user_type").equals("NORMAL", ignoreCase = true)) {
                formatAmount(prefs.getDouble("bank_deposit_max_limit").toLong().toString()).length
            } else {
                // Any user type other than NORMAL gets fixed lengths of 20 formatted and 12 raw
                // characters.
                20
            },
            maxLength = if (prefs.getString("cp_user_type").equals("NORMAL", ignoreCase = true)) {
                // The raw length counts the Double's text, so a limit of 5000.0 gives 6.
                prefs.getDouble("bank_deposit_max_limit").toString().length
            } else {
                12
            }
        )
    }

    flow(WalletBalanceFlowLambda(viewModel.walletBalanceUseCase, viewModel.aesGcmEncryption, null))
        .onEach(WalletBalanceUpdateLambda(null, viewModel))
        .launchIn(viewModel.viewModelScope)

    viewModel.loadRecentPaymentMethods()
    viewModel.events.flow.collect {
        when (it) {
            is PinResult.Idle -> {
                // Both branches require a non-null activity; the !! throws otherwise.
                viewModel.authenticationUtils.authenticate(activity!!, viewModel::withdrawToBankAccount)
            }
            is PinResult.InvalidPinAttempt -> {
                viewModel.authenticationUtils.showErrorDialog(
                    activity!!,
                    it.message,
                    viewModel::withdrawToBankAccount
                )
            }
        }
    }
}
