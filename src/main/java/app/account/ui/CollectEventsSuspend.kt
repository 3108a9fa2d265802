/*
 * Routes one-off view model events to the sheet's callbacks for as long as the caller's coroutine
 * runs.
 */
package app.account.ui

import bank.account.BankAccountEvent
import bank.account.BankAccountViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CollectEventsSuspend(
    private val viewModel: BankAccountViewModel,
    private val refreshPaymentSources: () -> Unit,
    private val onDismissRequest: () -> Unit
) {
    suspend fun run() {
        // collect suspends while eventsFlow is active, so run returns only when that flow
        // completes or the calling coroutine is cancelled.
        viewModel.eventsFlow.collect(ResultCollector(refreshPaymentSources, onDismissRequest))
    }

    private class ResultCollector(
        private val refreshPaymentSources: () -> Unit,
        private val onDismissRequest: () -> Unit
    ) : FlowCollector<BankAccountEvent> {
        override suspend fun emit(value: BankAccountEvent) {
            when (value) {
                BankAccountEvent.BankAccountAdded -> {
                    // Payment sources are refreshed before the sheet is dismissed.
                    refreshPaymentSources()
                    onDismissRequest()
                }
            }
        }
    }
}
