/*
 * Holds the transaction detail screen's two request paths and their results. Detail results and
 * invoice results go to separate shared flows, so the screen follows each on its own, and
 * detailFlow and invoiceFlow are the same objects as detailEvents and invoiceEvents.
 * DetailCollector decrypts and parses the detail payload and emits success or error.
 * InvoiceFileCollector writes the invoice body to a PDF in the public Downloads folder and emits
 * the File or an error.
 */
package transactiondetail

import app.network.format
import app.lean.bank.BaseViewModel
import transactions.TransactionDetailsResponse
import android.os.Environment
import androidx.work.WalletApiCallback
import app.network.usecase.ResponseBodyUseCase
import app.network.usecase.TransactionUseCase
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.ResponseBody
import app.ui2.MediaFileUtils
import app.ui2.Resource
import app.network.ApiException
import app.util4.simpleTagName
import app.crypto2.AesGcmEncryption
import java.io.File

class TransactionDetailViewModel(
    transactionDetailUseCase: TransactionUseCase,
    downloadTransactionInvoiceUseCase: ResponseBodyUseCase,
    aesGcmEncryption: AesGcmEncryption
) : BaseViewModel() {
    val detailUseCase: TransactionUseCase = transactionDetailUseCase
    val invoiceUseCase: ResponseBodyUseCase = downloadTransactionInvoiceUseCase
    /**
     * Nullable although the constructor argument is not; the fetch and download lambdas unwrap it
     * with !!.
     */
    val cipher: AesGcmEncryption? = aesGcmEncryption
    /**
     * With default settings a MutableSharedFlow has no replay or buffer: emit waits until
     * subscribers take the value, and a value emitted with no subscriber is lost.
     */
    val detailEvents = MutableSharedFlow<Resource<Any?>>()
    val detailFlow = detailEvents
    val invoiceEvents = MutableSharedFlow<Resource<Any?>>()
    val invoiceFlow = invoiceEvents

    @Instrumented
    inner class DetailCollector : WalletApiCallback() {
        override suspend fun b(value: Any?) {
            // A null payload throws NullPointerException here and nothing is emitted.
            value!!
            val url = value as String
            val key = cipher?.decrypt(url) ?: ""
            val apiResponse = GsonInstrumentation.fromJson<Any>(
                format(url.simpleTagName(), key),
                key,
                TransactionDetailResponseType().type
            ) as TransactionDetailsResponse
            // A response whose status is false becomes an error carrying the server's message.
            if (apiResponse.status) {
                detailEvents.emit(Resource.SuccessResource(apiResponse))
            } else {
                detailEvents.emit(Resource.ResourceFactory.createError(apiResponse.message))
            }
        }

        override suspend fun a(throwable: ApiException) {
            // The base handling runs first, and then the error is emitted for the screen.
            super.a(throwable)
            detailEvents.emit(Resource.ResourceFactory.createError(throwable.errorMessage()))
        }
    }

    inner class InvoiceFileCollector : WalletApiCallback() {
        override suspend fun b(value: Any?) {
            value!!
            // OkHttp reports -1 when the length is unknown, and -1 is not 0, so such a body is
            // still written.
            val body = value as ResponseBody
            // An empty body (length 0) is treated as a failed download.
            if (body.contentLength() != 0L) {
                val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The name ends in the current millisecond count, so repeated downloads keep
                // separate files unless they happen in the same millisecond.
                val outFile = File("$downloadDir/acmewallet-transaction-invoice-" + System.currentTimeMillis() + ".pdf")
                // If writing fails, an error with a blank message is emitted.
                if (MediaFileUtils.downloadToFile(outFile, body)) {
                    invoiceEvents.emit(Resource.SuccessResource(outFile))
                } else {
                    invoiceEvents.emit(Resource.ResourceFactory.createError(""))
                }
            } else {
                invoiceEvents.emit(Resource.ResourceFactory.createError(""))
            }
        }

        override suspend fun a(throwable: ApiException) {
            // Unlike DetailCollector, this does not call the base a before emitting the error.
            invoiceEvents.emit(Resource.ResourceFactory.createError(throwable.errorMessage()))
        }
    }
}
