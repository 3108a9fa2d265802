/*
 * Drives a screen for entering an amount and requesting a payment QR code. All UI state is one
 * RequestPayAmountState in a MutableStateFlow. Every change goes through a compareAndSet retry
 * loop, so a write that races another is retried on the fresh value instead of overwriting it. At
 * creation the user name and quick amounts come from preferences, and updateAmount and
 * onNoteChange edit single fields. requestQrCode turns loading on and launches the encrypted
 * submit call. QrCodeCollector receives the outcome: it ends loading and shows either the parsed
 * response or an error message.
 */
package app.linking

import app.amount.sheet.RequestPayAmountState
import app.lean.bank.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import transactions.QRCodeRequest
import transactions.QRCodeResponse
import app.focus.MoneyFormat
import app.network.usecase.SubmitRequestUseCase
import app.text.UiText
import app.ui3.ensureReceiver
import app.util4.simpleTagName as getShortClassName
import androidx.lifecycle.viewModelScope
import androidx.work.WalletApiCallback
import com.core.util.SdkPreferenceManager
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.network.ApiException
import app.network.format
import app.crypto2.AesGcmEncryption

class QrCodeViewModel(
    private val linkingService: SubmitRequestUseCase,
    private val aesgcmEncryption: AesGcmEncryption,
    val preferenceManager: SdkPreferenceManager,
) : BaseViewModel() {

    /**
     * This is the writable source; the UI reads state, a read-only view of the same flow.
     */
    val stateFlow = MutableStateFlow(RequestPayAmountState())
    val state = stateFlow.asStateFlow()

    /**
     * Runs once per view model. A null quick-amount list becomes empty, and each amount passes
     * through toInt so it is shown in whole-number form.
     */
    init {
        String.ensureReceiver()
        while (true) {
            val curr = stateFlow.value
            if (stateFlow.compareAndSet(curr,
                curr.copy(
                    userName = preferenceManager.getSecureString("user_name"),
                    quickAmounts = (preferenceManager.getQuickPayAmounts() ?: emptyList()).map {
                        it.toInt().toString()
                    }
                ))) {
                break
            }
        }
    }

    /**
     * Clearing inlineErrorMessage makes an old error disappear as soon as the user edits the
     * amount.
     */
    fun updateAmount(amount: String) {
        while (true) {
            val curr = stateFlow.value

            if (stateFlow.compareAndSet(curr, curr.copy(
                enteredAmount = amount,
                inlineErrorMessage = null
            ))) return
        }
    }

    /**
     * Stores the typed note; requestQrCode sends whatever note is held then.
     */
    fun onNoteChange(note: String) {
        while (true) {
            val curr = stateFlow.value
            if (stateFlow.compareAndSet(curr, curr.copy(note = note))) return
        }
    }

    /**
     * Sends the amount and notes passed as arguments, not the enteredAmount or note held in state.
     * showLoading stays true until QrCodeCollector receives a result.
     */
    fun requestQrCode(amount: String, notes: String) {
        viewModelScope.launch {

            // set loading
            while (true) {
                val curr = stateFlow.value
                if (stateFlow.compareAndSet(curr, stateFlow.value.copy(
                    showLoading = true
                ))) break
            }

            val collector = QrCodeCollector()
            // The amount goes through MoneyFormat with scale 2 before it is placed in the request.
            val amt = MoneyFormat.formatScaledString(2, amount)
            val qrCodeRequest = QRCodeRequest(amt, notes)

            linkingService.execute(
                collector,
                SubmitRequestUseCase.Params().apply { request = qrCodeRequest },
                aesgcmEncryption,
            )
        }
    }

    inner class QrCodeCollector: WalletApiCallback() {
        /**
         * Called when the call itself fails: loading ends and the exception message is shown as
         * raw text.
         */
        override suspend fun a(error: ApiException) {
            while (true) {
                val curr = stateFlow.value
                if (stateFlow.compareAndSet(curr, stateFlow.value.copy(
                    showLoading = false,
                    inlineErrorMessage = UiText.Raw(error.message)
                ))) {
                    return
                }
            }
        }

        override suspend fun b(data: Any?) {
            // A successful payload must be an encrypted String, or this cast throws. A null
            // decrypt result becomes an empty string before parsing.
            val encryptedData = data as String

            val rawData = aesgcmEncryption?.decrypt(encryptedData) ?: ""

            val response = GsonInstrumentation.fromJson<QRCodeResponse>(
                format(encryptedData.getShortClassName(), rawData),
                rawData,
                QrCodeResponseType().type
            )

            // A false status means the server answered but refused the request; its message is
            // shown the same way as a call error.
            if (response.status) {
                while (true) {
                    val curr = stateFlow.value
                    if (stateFlow.compareAndSet(curr, stateFlow.value.copy(
                        showLoading = false,
                        qRCodeResponse = response
                    ))) {
                        // The link is written to secure preferences only after the new state has
                        // been published.
                        val qrCode = response.result.link
                        preferenceManager.setSecureString("qr_code_link", qrCode)
                        return
                    }
                }
            } else {
                while (true) {
                    val curr = stateFlow.value
                    if (stateFlow.compareAndSet(curr, stateFlow.value.copy(
                        showLoading = false,
                        inlineErrorMessage = UiText.Raw(response.message)
                    ))) {
                        return
                    }
                }
            }
        }
    }
}
