/*
 * Starts an invoice download for one transaction: it emits loading on invoiceEvents, then runs the
 * invoice use case with the transaction id as the request and InvoiceFileCollector receiving the
 * body.
 */
package transactiondetail

import app.network.usecase.ResponseBodyUseCase
import kotlinx.coroutines.CoroutineScope
import app.ui2.Resource

class DownloadInvoiceLambda(
    private val viewModel: TransactionDetailViewModel,
    private val transactionId: String
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        viewModel.invoiceEvents.emit(Resource.LoadingResource())
        val invoiceUseCase = viewModel.invoiceUseCase
        val collector = viewModel.InvoiceFileCollector()
        val params = ResponseBodyUseCase.Params()
        params.request = transactionId
        // The cipher!! throws if the view model has no cipher, after loading has already been
        // emitted.
        invoiceUseCase.execute(
            handler = collector,
            params = params,
            aesGcmEncryption = viewModel.cipher!!
        )
    }
}
