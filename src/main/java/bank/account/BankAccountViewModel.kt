/*
 * Holds the bank-account form state as a StateFlow and a separate event SharedFlow, each exposed
 * read-only. The collector classes in this package call showError and setLoading, while
 * ResultCollector writes state directly.
 */
package bank.account

import app.account.ui.AddAccountUiState
import app.crypto2.AesGcmEncryption
import app.lean.bank.BaseViewModel
import app.payment.request.QueryStatusHandler
import app.payment.request.TransferRequestHandler
import app.text.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BankAccountViewModel(
    val validateAccountUseCase: QueryStatusHandler,
    val addBankAccountUseCase: TransferRequestHandler,
    val aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {
     val state = MutableStateFlow(AddAccountUiState())
     val uiState = state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the event, and events
     * sent with no subscriber are lost.
     */
    val events = MutableSharedFlow<BankAccountEvent>()
    val eventsFlow = events.asSharedFlow()

    internal fun showError(message: String) {
        state.update { it.copy(inlineErrorMessage = UiText.Raw(message)) }
    }

    internal fun setLoading(loading: Boolean) {
        state.update { it.copy(showLoader = loading) }
    }
}
