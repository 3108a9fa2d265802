/*
 * Drives the link-account sheet from its view model's events: loading calls showLoading, while
 * success and error both show a result message.
 */
package app.bank.callbacks

import com.galtero.sdk.bottomDialogs.bankAccount.LinkAccountBottomSheet
import kotlinx.coroutines.flow.collectLatest
import app.ui2.Resource

class BankAccountLinkCollector(private val sheet: LinkAccountBottomSheet) {
    suspend fun collect() {
        // collectLatest cancels the handling of an older state when a newer one arrives.
        sheet.viewModelLazy.value.eventsFlow.collectLatest { state ->
            when (state) {
                is Resource.LoadingResource -> sheet.showLoading()
                is Resource.SuccessResource -> sheet.showResultMessage(state.data.message)
                is Resource.ErrorResource -> sheet.showResultMessage(state.message)
            }
        }
    }
}
