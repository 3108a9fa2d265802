/*
 * Collects the transaction list flow from the remittance view model. Each successful result hands
 * its transactions to the fragment for display, errors show a dialog, and loading emissions change
 * nothing.
 */
package app.exchangerate

import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment
import kotlinx.coroutines.flow.collectLatest

internal class RateListCollector(private val fragment: ExchangeRateFragment) {
    suspend fun run() {
        fragment.remittanceViewModel.transactionsFlow.collectLatest {
            when (it) {
                is Resource.LoadingResource -> {}

                is Resource.SuccessResource -> {
                    fragment.showTransactions(it.data.result.transactions)
                }

                is Resource.ErrorResource -> {
                    fragment.showErrorDialog(message = it.message)
                }
            }
        }
    }
}
