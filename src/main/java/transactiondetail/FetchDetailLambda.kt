/*
 * Requests one transaction's details by putting its id into the use case params and running the
 * detail use case, whose results DetailCollector emits on detailEvents. Unlike the invoice path,
 * no loading state is emitted first.
 */
package transactiondetail

import app.network.usecase.TransactionUseCase
import kotlinx.coroutines.CoroutineScope

class FetchDetailLambda(
    private val viewModel: TransactionDetailViewModel,
    private val transactionId: String
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        val collector = viewModel.DetailCollector()
        val params = TransactionUseCase.Params()
        params.transactionId = transactionId
        viewModel.detailUseCase.execute(
            handler = collector,
            params = params,
            aesGcmEncryption = viewModel.cipher!!
        )
    }
}
