/*
 * Runs one PDF download for the given view model. It emits Loading on pdfFlow, then passes
 * requestId to pdfUseCase together with a RemittancePdfDownloader, whose callbacks emit the final
 * state.
 */
package remittance.receipt

import app.ui2.Resource
import app.delivery.GetRawResponseUseCase

internal class PdfDownloadCoroutine(
    private val viewModel: RemittanceReceiptViewModel,
    private val initDate: String,
    private val requestId: String
) {

    suspend fun run() {
        viewModel.pdfFlow.emit(Resource.LoadingResource())
        viewModel.pdfUseCase.execute(
            viewModel.RemittancePdfDownloader(initDate=initDate),
            GetRawResponseUseCase.Params().apply { request = requestId },
            viewModel.aesgcmEncryption
        )
    }
}
