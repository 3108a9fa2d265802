/*
 * Runs three request pipelines: receipt fetch, resend and PDF download. Each one reports Resource
 * states on its own MutableSharedFlow. fetch, resend and download launch in viewModelScope, emit
 * Loading, and then call a use case with an inner callback object that emits the final Success or
 * Error on the same flow. The receipt and resend callbacks decrypt the string reply with
 * aesgcmEncryption and parse it with Gson. The PDF callback writes the body into the public
 * Downloads directory. These flows have no replay, so a state emitted while nothing is collecting
 * is lost.
 */
package remittance.receipt

import android.os.Environment
import androidx.work.UseCaseCallback
import app.network.ApiException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.ui2.MediaFileUtils
import app.ui2.Resource
import app.crypto2.AesGcmEncryption
import app.network.format
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import adddetails.model.RemittanceReceiptResponse
import adddetails.model.ResendRemittanceResponse
import okhttp3.ResponseBody
import app.delivery.GetRawResponseUseCase
import app.delivery.GetRemittanceByIdUseCase
import app.delivery.GetRemittanceDetailsUseCase
import app.util4.empty
import app.util4.simpleTagName as getShortClassName
import app.ui3.parseOrdinalDate
import app.lean.bank.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class RemittanceReceiptViewModel(
    val remittanceReceiptUseCase: GetRemittanceByIdUseCase,
    val resendRemittanceUseCase: GetRemittanceDetailsUseCase,
    val pdfUseCase: GetRawResponseUseCase,
    val aesgcmEncryption: AesGcmEncryption
) : BaseViewModel() {

    init {
        String.empty()
    }

    /**
     * The flow is public and mutable so the helper coroutine classes can emit on it; the read-only
     * view below is for collectors.
     */
    val receiptFlow = MutableSharedFlow<Resource<RemittanceReceiptResponse>>()
    val receiptStateFlow: SharedFlow<Resource<RemittanceReceiptResponse>> = receiptFlow
    
    val resendFlow = MutableSharedFlow<Resource<ResendRemittanceResponse>>()
    val resendStateFlow: SharedFlow<Resource<ResendRemittanceResponse>> = resendFlow

    val pdfFlow = MutableSharedFlow<Resource<java.io.File>>()
    val pdfStateFlow: SharedFlow<Resource<java.io.File>> = pdfFlow

    /** The remittance the screen shows; set before fetch or resend runs. */
    var remittanceId: String = String.empty()

    /** A loaded receipt, split into the screen's four lists. */
    val receipt: Flow<RemittanceReceipt> =
        receiptFlow.filterIsInstance<Resource.SuccessResource<RemittanceReceiptResponse>>().map {
            // Only Success states reach this step, because Loading and Error are filtered out
            // above. The reply's four field groups become the header, details, items and footer.
            val result = it.data.result
            RemittanceReceipt(
                header = result.referenceDetails,
                details = result.transactionFields,
                items = result.paymentFields,
                footer = result.beneficiaryFields
            )
        }

    /** The message of a finished resend, or of its failure. */
    val resendResult: Flow<String> = resendFlow.mapNotNull {
        // Loading maps to null, which mapNotNull drops, so only final outcomes come through.
        when (it) {
            is Resource.SuccessResource -> it.data.message
            is Resource.ErrorResource -> it.message
            is Resource.LoadingResource -> null
        }
    }

    /** The saved PDF's path after a download, or the failure's message. */
    val downloadResult: Flow<String> = pdfFlow.mapNotNull {
        // A finished download yields the file's path; a failed one yields the error message.
        when (it) {
            is Resource.SuccessResource -> it.data.path
            is Resource.ErrorResource -> it.message
            is Resource.LoadingResource -> null
        }
    }

    /** Loads the receipt of the remittance; Loading is emitted first. */
    fun fetch(receiptId: String) {
        // viewModelScope cancels the request when the view model is cleared. Loading is emitted
        // before the call, so collectors show progress first.
        viewModelScope.launch {
            receiptFlow.emit(Resource.LoadingResource())
            remittanceReceiptUseCase.execute(
                ReceiptResponseFetcher(),
                GetRemittanceByIdUseCase.Params(receiptId),
                aesgcmEncryption
            )
        }
    }

    /** Asks for the remittance to be sent again; Loading is emitted first. */
    fun resend(resendId: String) {
        // The same order as fetch: Loading first, then the use case, whose ResendResponseFetcher
        // emits the result on resendFlow.
        viewModelScope.launch {
            resendFlow.emit(Resource.LoadingResource())
            resendRemittanceUseCase.execute(
                ResendResponseFetcher(),
                GetRemittanceDetailsUseCase.Params(resendId),
                aesgcmEncryption
            )
        }
    }

    /** Downloads the receipt PDF, named after the remittance date. */
    fun download(initDate: String?, requestId: String) {
        // A null initDate is passed through, and the downloader then falls back to the current
        // time.
        viewModelScope.launch {
            pdfFlow.emit(Resource.LoadingResource())
            pdfUseCase.execute(
                RemittancePdfDownloader(initDate = initDate),
                GetRawResponseUseCase.Params(request = requestId),
                aesgcmEncryption
            )
        }
    }

    /**
     * The resend callback. An API error becomes Error with the exception's message. A reply string
     * is decrypted and parsed as ResendRemittanceResponse, then emitted as Success only if its
     * status is true.
     */
    @Instrumented

    internal inner class ResendResponseFetcher : UseCaseCallback<String>() {
        override suspend fun onError(error: ApiException) {
            resendFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: String) {
            // Only the decrypted text is parsed. ResendResponseType supplies the generic type that
            // Gson needs.
            val decryptedResponse = aesgcmEncryption?.decrypt(data) ?: ""
            val response: ResendRemittanceResponse = GsonInstrumentation.fromJson(
                format(data.getShortClassName(), decryptedResponse),
                decryptedResponse,
                ResendResponseType().type
            )
            // A reply that parses can still be a failure: a false status sends the reply's own
            // message to Error.
            if (response.status) resendFlow.emit(Resource.SuccessResource(response))
            else resendFlow.emit(Resource.ResourceFactory.createError(response.message))
        }
    }

    /**
     * The receipt callback. It follows the same decrypt, parse and status check as the resend
     * callback, but emits on receiptFlow with RemittanceReceiptResponse.
     */
    @Instrumented

    internal inner class ReceiptResponseFetcher : UseCaseCallback<String>() {
        override suspend fun onError(error: ApiException) {
            receiptFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: String) {
            val decryptedResponse = aesgcmEncryption?.decrypt(data) ?: ""
            val response: RemittanceReceiptResponse = GsonInstrumentation.fromJson(
                format(data.getShortClassName(), decryptedResponse),
                decryptedResponse,
                ReceiptResponseType().type
            )
            // The status flag decides between Success and Error; the receipt flow above only ever
            // sees Success states.
            if (response.status) receiptFlow.emit(Resource.SuccessResource(response))
            else receiptFlow.emit(Resource.ResourceFactory.createError(response.message))
        }
    }

    /**
     * An inner class, so its callbacks emit on the outer pdfFlow. initDate decides the saved
     * file's name.
     */
    internal inner class RemittancePdfDownloader(private val initDate: String?) :
        UseCaseCallback<ResponseBody>() {
        override suspend fun onError(error: ApiException) {
            pdfFlow.emit(Resource.ResourceFactory.createError(error.message))
        }

        override suspend fun onSuccess(data: ResponseBody) {
            // An empty body (contentLength 0) counts as a failed download.
            if (data.contentLength() != 0L) {
                // With no initDate the current time is used, written in the ISO pattern below.
                val datestamp = (initDate ?: java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
                    .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
                    .format(java.util.Date()))
                // The date is parsed with the same pattern used for the fallback stamp, and the
                // reformatted result becomes part of the file name.
                val formatDate = parseOrdinalDate(datestamp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                // For a formatted date D the name is Example_Wallet_Invoice_Remittance_D.pdf, so
                // two downloads with the same date target the same path.
                val fileName = "Example_Wallet_Invoice_Remittance_${formatDate}.pdf"
                // The path joins the public Downloads directory and the file name with a slash.
                val pdfFile = java.io.File(
                    "${
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    }/$fileName"
                )
                // If writing the file fails an error is emitted.
                if (MediaFileUtils.downloadToFile(pdfFile, data)) {
                    // The Success state carries the File itself; downloadResult exposes its path,
                    // and the PDF collector opens it.
                    pdfFlow.emit(Resource.SuccessResource(pdfFile))
                } else pdfFlow.emit(Resource.ResourceFactory.createError(""))
            } else pdfFlow.emit(Resource.ResourceFactory.createError(""))
        }
    }
}
