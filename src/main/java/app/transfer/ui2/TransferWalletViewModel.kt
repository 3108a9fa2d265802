/*
 * Runs the local-transfer confirmation screen. It fills a UI state from the navigation route,
 * loads quick-pay amounts from preferences, and sends the transfer when startTransfer gets a PIN.
 * Screen state lives in one StateFlow that the screen and its field handlers read and update.
 * Navigation and PIN prompts go out as one-off events on a shared flow. startTransfer builds its
 * request from the current state, so the fields must be set before it is called.
 */
package app.transfer.ui2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import app.auth.gate.AuthGate as AuthenticationUtils
import app.lean.bank.BaseViewModel
import app.text.UiText
import app.transfer.ui.ConfirmLocalTransferRoute
import app.ui2.onResourceError
import app.ui2.onResourceSuccess
import app.ui3.formatScaledString
import app.wallet.model.TransferWalletBalanceRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.core.util.SdkPreferenceManager
import kotlinx.coroutines.launch
import payment.usecase.StringParamsUseCase
import android.content.Context
import app.network.ErrorCode
import app.crypto2.AesGcmEncryption

class TransferWalletViewModel (val context : Context?,
                               private val transferWalletUseCase: StringParamsUseCase,
                               private val sdkPreferenceManager: SdkPreferenceManager,
                               private val aesgcmEncryption : AesGcmEncryption,
                               internal val  authenticationUtils :AuthenticationUtils,
                               savedStateHandle: SavedStateHandle) : BaseViewModel(){

    /**
     * Holds the latest screen state, which is replayed to every new collector.
     */
    private val _state = MutableStateFlow(ConfirmLocalTransfersUiState())
    val state = _state.asStateFlow()

    /** The writable state, for the screen's field handlers (FieldUpdater, StateUpdater). */
    val mutableState: MutableStateFlow<ConfirmLocalTransfersUiState> get() = _state

    /**
     * Carries one-shot events with no replay, so a screen that starts collecting later does not
     * see events emitted earlier.
     */
    private val _effects = MutableSharedFlow<TransferEvent>()
    val effects = _effects.asSharedFlow()

    /** The wallet's preferences, for the proceed button's limit check (LimitCheckAction). */
    internal val preferenceManager: SdkPreferenceManager get() = sdkPreferenceManager

    /** The one-off events, as the screen's route collector reads them. */
    val effectsFlow get() = effects

    private suspend fun emitEffect(event: TransferEvent) {
        // Suspends until at least one collector exists, because an emit with no subscribers on
        // this flow would drop the event.
        _effects.subscriptionCount.first { it > 0 }
        _effects.emit(event)
    }

    init {
        // Decodes the ConfirmLocalTransferRoute arguments from the saved state. The amount field
        // can be edited only when no amount was passed, and transfer starts enabled only when one
        // was. A missing QR id marks the transfer as manual.
        val args = savedStateHandle.toRoute<ConfirmLocalTransferRoute>()
        _state.update {
            it.copy(
                phoneNumber = args.phoneNumber, amount = args.transferAmount,
                qrCodeId = args.qrCodeId,
                userName = args.name,
                profileImage = args.imageUrl,
                notes = args.transferNote,
                receiverId = args.receiverId,
                isTransferEnabled = !args.transferAmount.isNullOrEmpty(),
                isManualTransfer = args.qrCodeId.isNullOrEmpty(),
                isAmountEnabled = args.transferAmount.isNullOrEmpty(),
                isNotesEnabled = args.transferNote.isEmpty()
            )
        }

        viewModelScope.launch {
            // A null preference list becomes no chips; each value is passed through toInt and back
            // to text.
            val result = sdkPreferenceManager.getQuickPayAmounts()?.map {
                it.toInt().toString()
            }
            _state.update {
                it.copy(quickAmounts = result ?: emptyList())
            }
        }

    }

    fun startTransfer(transferPin: String) {
        // Null amount, notes and QR id become empty strings before the request is built.
        val request = TransferWalletBalanceRequest(
            receiverId = state.value.receiverId,
            amount = formatScaledString(amountString = state.value.amount.orEmpty()),
            comment = state.value.notes.orEmpty(),
            transferPin = transferPin,
            qrcId = state.value.qrCodeId.orEmpty(),
            isManualTransfer = state.value.isManualTransfer
        )

        // The flow is collected in viewModelScope, so clearing the ViewModel cancels a pending
        // transfer.
        transferWalletUseCase(StringParamsUseCase.Params().apply { this.request = request }, aesgcmEncryption)
            .onStart { _state.update { it.copy(isLoading = true) } }
            .onResourceSuccess {
                // emitEffect waits for a collector, then suspends until collectors take the event,
                // because this flow has no replay or buffer.
                emitEffect(
                    TransferEvent.NavigateToSuccess(
                    transactionId = it.result.transactionId,
                    userName = state.value.userName.orEmpty(),
                    phoneNumber = state.value.phoneNumber.orEmpty(),
                    profileImage = state.value.profileImage
                    , transferAmount = state.value.amount
                            , transferNote = state.value.notes.orEmpty()
                )
                )
            }
            .onResourceError { exception ->
                when (exception.errorCode) {
                    // Either code sends the screen back to PIN entry instead of showing a message.
                    ErrorCode.INVALID_PIN_ATTEMPT, ErrorCode.HTTP_PRECON_FAILED -> {
                        emitEffect(TransferEvent.PinRequired)
                    }

                    else -> {
                        // Any other error is shown inline under the form as raw text.
                        _state.update { it.copy(inLineErrorMessage = UiText.Raw(exception.errorMessage())) }
                    }
                }
            }
            .onCompletion {
                // onCompletion runs after success, error or cancellation, so the loading flag is
                // cleared in each case.
                _state.update { it.copy(isLoading = false) }
            }
            .launchIn(viewModelScope)
    }
}
