/*
 * Carries the scan-and-pay steps over three shared flows. Image decoding feeds scan results, and a
 * scanned text is re-emitted as QR text. requestMyQRCode then turns that text into loading,
 * success or error transfer events. Each lookup reply is first decrypted as a whole and parsed
 * with Gson, and then its sensitive fields are decrypted one by one. None of the flows replays, so
 * a value emitted while nothing is collecting is dropped.
 */
package app.qr

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.crypto2.AesGcmEncryption
import app.lean.bank.BaseViewModel
import app.ui2.Resource
import datasource.QrCodeSource
import app.account.model.GetUserByQRResponse
import app.account.model.QrCodeResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScanPayViewModel(
    private val aesgcmEncryption: AesGcmEncryption,
    private val getUserByQRCodeUseCase: QrCodeSource
) : BaseViewModel() {

    private val _qrTextSource = MutableSharedFlow<String>()
    val qrTextFlow = _qrTextSource

    /**
     * This flow is internal so that the decodeImage extension can emit into it.
     */
    internal val _scanResultSource = MutableSharedFlow<ScanResult>()
    val scanResultFlow = _scanResultSource

    private val _transferEventSource = MutableSharedFlow<Resource<Any?>>()
    val transferEventFlow = _transferEventSource

    /**
     * The emit runs in a launched coroutine so callers need not suspend. With no buffer, emit
     * waits until every active subscriber has taken the value.
     */
    fun onQrCodeScanned(qrCodeText: String) {
        viewModelScope.launch {
            _qrTextSource.emit(qrCodeText)
        }
    }

    fun requestMyQRCode(qrCodeId: String) {
        val params = QrCodeSource.Params(qrCodeId)

        // The flow emits a loading event first, then each decoded reply as a success. Any thrown
        // failure becomes a single error event through onCompletion.
        flow {
            getUserByQRCodeUseCase(params, aesgcmEncryption)
                .flowOn(Dispatchers.IO)
                .collect { resource ->
                    // A failed lookup ends the flow with its message, which onCompletion reports.
                    if (resource is Resource.ErrorResource) throw IllegalStateException(resource.message)
                    // Resources that are neither errors nor successes, such as loading ones, are
                    // skipped.
                    val reply = (resource as? Resource.SuccessResource)?.data ?: return@collect
                    val result = Gson().fromJson(aesgcmEncryption.decrypt(reply), GetUserByQRResponse::class.java)
                    // The parsed reply's fields are still ciphertext here. The map keys match the
                    // property names assigned below.
                    val decryptedFields = aesgcmEncryption.decryptResponseFields(result.result)

                    result.result.apply {
                        contactNumber = decryptedFields["contactNumber"]
                        amount = decryptedFields["amount"]
                        userName = decryptedFields["userName"]
                        note = decryptedFields["note"]
                        imageUrl = decryptedFields["imageUrl"]
                    }

                    // The emit runs in the outer flow's context, because flowOn shifts only the
                    // upstream lookup to the IO dispatcher.
                    emit(result)
                }
        }
            .onStart { _transferEventSource.emit(Resource.LoadingResource()) }
            .onEach { result -> _transferEventSource.emit(Resource.SuccessResource(result)) }
            .onCompletion { cause ->
                if (cause != null) {
                    _transferEventSource.emit(Resource.ErrorResource(cause.message ?: "Unknown error"))
                }
            }
            // The failure is already reported above; keep it from cancelling the scope.
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * Runs QrDecoder on the IO dispatcher and returns its nullable result unchanged. decodeImage
     * treats null as no code found.
     */
    suspend fun decodeQrImage(uri: Uri, contentResolver: ContentResolver): String? {
        return withContext(Dispatchers.IO) {
            QrDecoder(contentResolver, uri)
        }
    }

}

/**
 * The reply's sensitive fields, each decrypted, by field name; an absent field stays null.
 */
private fun AesGcmEncryption.decryptResponseFields(result: QrCodeResult): Map<String, String?> = mapOf(
    "contactNumber" to result.contactNumber?.let { decrypt(it) },
    "amount" to result.amount?.let { decrypt(it) },
    "userName" to result.userName?.let { decrypt(it) },
    "note" to result.note?.let { decrypt(it) },
    "imageUrl" to result.imageUrl?.let { decrypt(it) }
)
