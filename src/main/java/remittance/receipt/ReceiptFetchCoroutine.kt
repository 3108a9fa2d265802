/*
 * Runs one receipt fetch for the given view model. It emits Loading on receiptFlow, then calls
 * remittanceReceiptUseCase, whose ReceiptResponseFetcher callback emits Success or Error on that
 * same flow.
 */
package remittance.receipt

import app.ui2.Resource
import app.delivery.GetRemittanceByIdUseCase

internal class ReceiptFetchCoroutine(
    private val viewModel: RemittanceReceiptViewModel,
    private val receiptId: String
) {

    suspend fun run() {
        viewModel.receiptFlow.emit(Resource.LoadingResource())
        viewModel.remittanceReceiptUseCase.execute(
            viewModel.ReceiptResponseFetcher(),
            GetRemittanceByIdUseCase.Params(receiptId),
            viewModel.aesgcmEncryption
        )
    }
}
