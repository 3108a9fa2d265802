package com.galtero.sdk.ui.withdraw.v2

import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.theme.AppTheme
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payout.PinResult
import payout.BalanceWithdrawalScreen
import payout.ReceiverLaunchFunction
import payout.ReceiverRefreshFunction
import payout.ReceiverStringFunction
import payout.WalletAmountUpdater
import payout.WalletWithdrawViewModel
import payout.WithdrawSheet
import payout.collectFlow
import payout.shareDownloadedPdf
import payout.updatePercentage

/**
 * The bank withdrawal screen (opened from the home screen's withdraw action with the wallet
 * balance in "extra_wallet_balance").
 */
class WithdrawBankAccountsV2Activity : Hilt_WithdrawBankAccountsV2Activity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun initUserInterface() {
        val viewModel = ViewModelProvider(this)[WalletWithdrawViewModel::class.java]
        // The amount is checked against the balance the home screen passed on, and, as the out-of-build
        // WithdrawLoadCoroutine (another view model version) sets them, the limits the device link stored.
        val prefs = viewModel.preferenceManager
        viewModel._state.update {
            it.copy(walletBalance = intent.getStringExtra("extra_wallet_balance"), currency = prefs.getCurrency(),
                maxWithdrawalLimit = prefs.getIntPref("bank_deposit_max_limit").toBigDecimal(),
                minWithdrawalLimit = prefs.getIntPref("bank_deposit_min_limit").toBigDecimal())
        }
        // The fee the server charges, and the recent payment methods, as WithdrawLoadCoroutine loads them.
        callbackFlow { collectFlow(viewModel.withdrawalFeeUseCase, viewModel.aesGcmEncryption) }
            .onEach { it?.let(viewModel::updatePercentage) }
            .launchIn(viewModel.viewModelScope)
        viewModel.loadRecentPaymentMethods()
        viewModel.loadPayoutSources(true)
        val owner = WalletWithdrawViewModel::class.java
        val refresh = ReceiverRefreshFunction(0, viewModel, owner, "refresh", "refresh()V", 0)
        val withdraw = ReceiverStringFunction(1, viewModel, owner, "withdraw", "withdraw(Ljava/lang/String;)V", 0)
        val download = ReceiverLaunchFunction(0, viewModel, owner, "stateLoad", "stateLoad()V", 0)
        val amountUpdater = WalletAmountUpdater(1, viewModel, owner, "onAmountChanged", "onAmountChanged(Ljava/lang/String;)V", 0)
        // The server asking for the PIN opens the wallet's PIN dialog, a refused PIN opens it again with the
        // server's message; either way the PIN entered sends the withdrawal again.
        lifecycleScope.launch {
            viewModel.events.collect {
                if (it is PinResult.PreconditionFailed) {
                    viewModel.authenticationUtils.authenticate(this@WithdrawBankAccountsV2Activity) { pin -> withdraw(pin) }
                } else if (it is PinResult.InvalidPinAttempt) {
                    viewModel.authenticationUtils.showErrorDialog(this@WithdrawBankAccountsV2Activity, it.message) { pin -> withdraw(pin) }
                }
            }
        }
        setContent {
            AppTheme(false) {
                val uiState = viewModel.state.collectAsState()
                val state by uiState
                // A downloaded invoice is shared as the code's shareDownloadedPdf does (nothing called it).
                LaunchedEffect(state.getDownloadResponse) { shareDownloadedPdf(uiState, this@WithdrawBankAccountsV2Activity) }
                val submitEnabled = remember { mutableStateOf(false) }
                val screen = BalanceWithdrawalScreen(state, { refresh() }, { withdraw(it) },
                    { account -> viewModel._state.update { it.copy(selectedAccount = account) } }, {},
                    { submitEnabled.value = true }, submitEnabled, { amountUpdater(it) })
                Scaffold { padding -> screen(padding) }
                // The server's answer to the withdrawal opens the success sheet.
                if (state.fundOutResponse != null) {
                    WithdrawSheet(rememberModalBottomSheetState(), { finish() }, state.enteredAmount.orEmpty(),
                        state.selectedAccount, { download() })
                }
            }
        }
    }

    companion object {
        init {
            // The app's native library, loaded with the screen as before.
            System.loadLibrary("velvilix")
        }
    }
}
