/*
 * Runs a wallet withdrawal screen: it loads payout sources and a second list through another use
 * case, submits a PIN-authorised withdrawal, and saves a transaction invoice body as a PDF in
 * Downloads. All screen data lives in one StateFlow of BalanceWithdrawalUiState, while
 * PIN-specific outcomes of a withdrawal go out once on a separate SharedFlow. Each network call is
 * bridged into a callbackFlow: the use case gets a callback object whose a override closes the
 * flow with the ApiException, and whose b override parses the payload, sends one Resource and
 * closes normally. Loading is switched on in onStart and off in onCompletion, so it is reset
 * whether the flow ends normally, by catch, or by cancellation of viewModelScope.
 */
package payout

import android.os.Environment
import com.app.velvilix.R
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import app.auth.gate.AuthGate as AuthenticationUtils
import app.util4.simpleTagName as decompress
import app.focus.MoneyFormat
import app.network.format
import app.lean.bank.BaseViewModel
import app.lean.bank.ObjectStringifier
import app.network.usecase.ResponseBodyUseCase
import app.crypto2.AesGcmEncryption
import app.network.ApiException
import app.network.ErrorCode
import app.network.SessionErrorCode
import app.payments.dto.FundOutBankRequest
import app.payments.dto.FundOutBankResponse
import app.payments.dto.PayoutSourcesResponse
import app.payment.request.ConfirmRequestHandler as FundOutBankUseCase
import app.payment.request.SyncDataHandler as OutboundQueue
import app.payment.request.RefreshTokenHandler as PayoutSourcesUseCase
import app.text.UiText
import app.network.usecase.ResponseBodyUseCase as DownloadDocumentUseCase
import app.network.usecase.FundInUseCase as RequestCode
import app.ui2.MediaFileUtils
import app.ui2.Resource
import payment.usecase.StringVoidUseCaseB as WalletBalanceUseCase
import com.core.util.SdkPreferenceManager
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import okhttp3.internal.toImmutableList

/**
 * Several dependencies are internal instead of private so other code in the module can use them;
 * aesGcmEncryption is handed both to each use case and to each callback object that decodes its
 * result.
 */
class WalletWithdrawViewModel(
    private val walletBalanceUseCase: WalletBalanceUseCase,
    private val payoutSourcesUseCase: PayoutSourcesUseCase,
    internal val aesGcmEncryption: AesGcmEncryption,
    private val fundOutBankUseCase: FundOutBankUseCase,
    private val recentPaymentMethodsUseCase: RequestCode,
    internal val withdrawalFeeUseCase: OutboundQueue,
    internal val preferenceManager: SdkPreferenceManager,
    internal val downloadTransactionInvoiceUseCase: DownloadDocumentUseCase,
    internal val authenticationUtils: AuthenticationUtils
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies the copy atomically against the latest
     * value, so results from overlapping flows do not overwrite each other's fields.
     */
    internal val _state = MutableStateFlow(BalanceWithdrawalUiState())
    val state: StateFlow<BalanceWithdrawalUiState> = _state.asStateFlow()

    /**
     * Created with no replay and no buffer, so an emit made while no one collects is dropped and
     * not delivered to a later collector.
     */
    private val _events = MutableSharedFlow<PinResult>()
    val events: SharedFlow<PinResult> = _events.asSharedFlow()

    /**
     * With shouldReset false only the source list is replaced; with true the current selection is
     * kept, or the first source is chosen when nothing is selected, e.g. no selection and sources
     * [A, B] selects A, while a selected X stays X even if absent from the new list.
     */
    fun loadPayoutSources(shouldReset: Boolean = false) {
        callbackFlow<Resource<PayoutSourcesResponse>> {
            payoutSourcesUseCase.execute(
                PayoutSourcesFlowCollector(this, aesGcmEncryption),
                null,
                aesGcmEncryption,
                false
            )
            // Keeps the producer open until a callback calls close; callbackFlow throws if its
            // block returns without awaitClose.
            awaitClose()
        }.onStart { setLoading(loading = true) }
            .onEach { result: Resource<PayoutSourcesResponse> ->
                if (result is Resource.SuccessResource) {
                    _state.update {
                        if (shouldReset) {
                            val payoutSources = result.data.result.toImmutableList()
                            // Keep the current selection, otherwise default to the first source
                            val newDefaultAccount =
                                _state.value.selectedAccount ?: result.data.result.getOrNull(0)
                            it.copy(
                                selectedAccount = newDefaultAccount,
                                payoutSourceData = payoutSources
                            )
                        } else {
                            it.copy(
                                payoutSourceData = result.data.result.toImmutableList()
                            )
                        }
                    }
                }
            }
            .onEach { result: Resource<PayoutSourcesResponse> ->
                if (result is Resource.ErrorResource) {
                    // A status-false response only hides the loading indicator here; its message
                    // is not stored in state.
                    clearError()
                }
            }
            .catch { throwable ->
                if (throwable is ApiException) {
                    // Closing the channel with an ApiException lands here, which likewise only
                    // hides loading; other throwable types are swallowed by catch with no state
                    // change.
                    throwable.message.let { clearError() }
                }
            }
            .onCompletion { setLoading(loading = false) }
            .launchIn(viewModelScope)
    }

    /**
     * Same bridging as loadPayoutSources but without onStart or onCompletion, so it never shows
     * loading, and a successful result changes no state.
     */
    fun loadRecentPaymentMethods() {
        callbackFlow<Resource<PayoutSourcesResponse>> {
            recentPaymentMethodsUseCase.execute(
                PayoutSourcesFlowCollector(this, aesGcmEncryption),
                null,
                aesGcmEncryption,
                false
            )
            awaitClose()
        }.onEach { result: Resource<PayoutSourcesResponse> ->
            if (result is Resource.ErrorResource) {
                clearError()
            }
        }.catch { clearError() }
            .launchIn(viewModelScope)
    }

    /**
     * Sets showLoading to false and touches no other field, including inlineErrorMessage.
     */
    private fun clearError() {
        _state.update {
            it.copy(showLoading = false)
        }
    }

    internal fun setLoading(loading: Boolean) {
        _state.update {
            it.copy(showLoading = loading)
        }
    }

    /**
     * Turns one callback delivery into at most one flow item, after which the flow completes.
     */
    private class PayoutSourcesFlowCollector(
        private val collector: ProducerScope<Resource<PayoutSourcesResponse>>,
        private val encrypter: AesGcmEncryption?
    ) : WalletApiCallback() {
        override suspend fun a(error: ApiException) {
            super.a(error)
            // Closing with the error makes it surface in the downstream catch rather than as a
            // Resource.ErrorResource item.
            collector.close(error)
        }

        /**
         * The raw result is used as is when it is a String, otherwise stringified; the !! throws
         * if stringify yields null.
         */
        override suspend fun b(result: Any?) {
            val compressedInput =
                (if (result is String) result
                else ObjectStringifier.stringify(result))!!

            // With no encrypter the payload falls back to an empty string and is still passed on
            // to parsing.
            val decryptedPayload = encrypter?.decrypt(compressedInput) ?: ""

            val decomStr = compressedInput.decompress()

            val type = object : TypeToken<PayoutSourcesResponse>() {}.type

            // The object returned by format parses decryptedPayload into the TypeToken type, and
            // the result is cast; a different runtime type throws ClassCastException inside b.
            val resultValue = format(decomStr, decryptedPayload).fromJson<Any>(
                decryptedPayload, type
            ) as PayoutSourcesResponse
            // The response's own status flag decides between a success item and an error item
            // built from its message.
            if (resultValue.status) {
                collector.send(Resource.SuccessResource(resultValue))
            } else {
                collector.send(Resource.createError(resultValue.message))
            }

            // A normal close ends the flow, so awaitClose returns and onCompletion clears loading.
            collector.close()
        }
    }

    /**
     * Reads the selected account and entered amount from the current state at call time, so both
     * must be set before calling; a missing value becomes an empty string.
     */
    fun withdraw(pinInput: String) {
        val request = FundOutBankRequest(
            accountId = state.value.selectedAccount?.id ?: "",
            amount = MoneyFormat.formatScaledString(2, state.value.enteredAmount ?: ""),
            pin = pinInput
        )
        // The request is assigned after building Params and before execute, so the use case
        // receives it with the params.
        val deferredRequest = FundOutBankUseCase.Params(null)

        deferredRequest.request = request

        callbackFlow<Resource<FundOutBankResponse>> {
            fundOutBankUseCase.execute(
                FundOutRequestCollector(this, aesGcmEncryption),
                deferredRequest,
                aesGcmEncryption,
                false
            )
            awaitClose()
        }.onStart { setLoading(loading = true) }
            .onEach { result: Resource<FundOutBankResponse> ->
                if (result is Resource.SuccessResource) {
                    _state.update {
                        it.copy(fundOutResponse = result.data)
                    }
                }
            }
            .onEach { result: Resource<FundOutBankResponse> ->
                if (result is Resource.ErrorResource) {
                    _state.update {
                        it.copy(inlineErrorMessage = UiText.Raw(result.message))
                    }
                }
            }
            .catch { throwable ->
                when (throwable) {
                    is ApiException -> {
                        // The checks run in order: an INVALID_PIN_ATTEMPT code emits
                        // InvalidPinAttempt with the server message, then an HTTP_PRECON_FAILED
                        // type emits PreconditionFailed, and any other ApiException is shown
                        // inline.
                        if (throwable.errorCode == ErrorCode.INVALID_PIN_ATTEMPT.value) {
                            _events.emit(PinResult.InvalidPinAttempt(throwable.errorMessage))
                        } else if (throwable.errorType == ErrorCode.HTTP_PRECON_FAILED) {
                            _events.emit(PinResult.PreconditionFailed)
                        } else {
                            _state.update {
                                it.copy(
                                    inlineErrorMessage = UiText.Raw(throwable.errorMessage)
                                )
                            }
                        }
                    }
                    else -> {
                        // Any non-API throwable shows a generic string resource instead of its
                        // message.
                        _state.update {
                            it.copy(inlineErrorMessage = UiText.Res(R.string.something_went_wrong))
                        }
                    }
                }
            }
            .onCompletion { setLoading(loading = false) }
            .launchIn(viewModelScope)
    }

    /**
     * Same decode, send and close sequence as PayoutSourcesFlowCollector, typed for
     * FundOutBankResponse.
     */
    private class FundOutRequestCollector(
        private val collector: ProducerScope<Resource<FundOutBankResponse>>,
        private val encrypter: AesGcmEncryption?
    ) : WalletApiCallback() {
        override suspend fun a(error: ApiException) {
            super.a(error)
            // Closing with the error routes it to the catch in withdraw, where PIN and
            // precondition codes are told apart.
            collector.close(error)
        }

        override suspend fun b(result: Any?) {
            val compressedInput =
                (if (result is String) result else ObjectStringifier.stringify(result))!!

            val decryptedPayload = encrypter?.decrypt(compressedInput) ?: ""

            val decomStr = compressedInput.decompress()

            val type = object : TypeToken<FundOutBankResponse>() {}.type

            val res = format(decomStr, decryptedPayload).fromJson<Any>(
                decryptedPayload, type
            ) as FundOutBankResponse
            if (res.status) {
                collector.send(Resource.SuccessResource(res))
            } else {
                collector.send(Resource.createError(res.message))
            }

            collector.close()
        }
    }

    /**
     * Declared inner so it can call setLoading and update _state of the owning view model
     * directly.
     */
    internal inner class InvoiceCollector : WalletApiCallback() {
        override suspend fun a(error: ApiException) {
            // On failure only loading is cleared; no error is put into state.
            setLoading(loading = false)
        }

        override suspend fun b(result: Any?) {
            // The cast throws if the delivered result is not a ResponseBody.
            val body = result as ResponseBody
            setLoading(loading = false)
            // An empty body (length 0) writes no file and leaves downloadFile unchanged.
            if (body.contentLength() != 0L) {
                // The millisecond timestamp gives each download its own file name, so earlier
                // invoices are not overwritten.
                val name = "examplewallet-transaction-invoice-" + System.currentTimeMillis() + ".pdf"
                val outputFile =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + name)
                // State points at the new file only when downloadToFile reports true; otherwise
                // getDownloadResponse keeps its previous value.
                if (MediaFileUtils.downloadToFile(outputFile, body)) {
                    _state.update {
                        it.copy(
                            getDownloadResponse = outputFile
                        )
                    }
                }
            }
            return Unit
        }
    }
}
