/*
 * Follows the wallet balance stream and applies each successful result. It stores the currency and
 * a two-place formatted balance on the fragment, refreshes the amount display, and saves the raw
 * balance. It starts a first-page transactions fetch and a services-menu build in parallel, then
 * logs a wallet-opened analytics event with the balance.
 */
package app.home.actions

import app.focus.MoneyFormat.formatScaledString
import app.focus.MoneyFormat.parseScaledDecimal
import app.home.BuildMenuItemsCoroutine
import app.home.FetchTransactionsCoroutine
import app.moengage.AnalyticsEvent
import app.ui2.Resource
import app.wallet.model.WalletBalanceResponse
import androidx.lifecycle.viewModelScope
import com.galtero.sdk.ui.fragments.home.HomeFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WalletBalanceCollector(private val fragment: HomeFragment) {

    suspend fun collect() {
        fragment.viewModel.walletBalanceFlow.collectLatest { state ->
            when (state) {
                is Resource.SuccessResource<*> -> {
                    val result = (state.data as WalletBalanceResponse).result

                    fragment.currencyCode = result.currency
                    // The formatted string is kept on the fragment and is parsed back further
                    // down, so both places must use the same scale of 2.
                    fragment.balanceAmount = formatScaledString(2, result.walletBalance)


                    fragment.updateAmountVisibility()
                    fragment.hideLoading()

                    // The raw balance, not the formatted one, is what gets persisted.
                    fragment.preferenceManager.setSecureString("wallet_balance", result.walletBalance)

                    // The two launches run independently in the view model scope, so neither waits
                    // for the other, and neither is cancelled by a newer emission to this
                    // collector.
                    fragment.viewModel.viewModelScope.launch {
                        FetchTransactionsCoroutine(fragment.viewModel, "", "", 1).invoke()
                    }
                    // The services grid is built for the wallet's currency.
                    fragment.viewModel.viewModelScope.launch {
                        BuildMenuItemsCoroutine(fragment.viewModel, result.currency).invoke()
                    }


                    // The analytics value comes from parsing the formatted string back with scale
                    // 2 and converting to Float, not from the raw response field.
                    val balanceFloat = parseScaledDecimal(2, fragment.balanceAmount)
                        .toFloat()

                    fragment.viewModel.analyticsTracker.trackEvent(
                        AnalyticsEvent.WALLET_OPENED,
                        mapOf("balance" to balanceFloat)
                    )
                }

                is Resource.ErrorResource<*> -> fragment.showMessage(message = state.message)

                is Resource.LoadingResource<*> -> {
                }
            }
        }
    }
}
