/*
 * Requests one page of transactions for a filter and sort order. It first emits a loading state on
 * the transactions flow, then runs the transactions use case. TransactionsListener later emits the
 * success or error result on that same flow.
 */
package app.home

import app.network.usecase.RequestUseCase
import app.ui2.Resource
import app.network.helper.UseCase
import transactions.GetTransactionsRequest

class FetchTransactionsCoroutine(
    val viewModel: HomeViewModel,
    val filter: String,
    val sortBy: String,
    val pageNumber: Int
) {
    suspend fun invoke() {
        viewModel.transactionsMutableFlow.emit(Resource.LoadingResource())
        UseCase.execute<RequestUseCase.Params?>(
            viewModel.userTransactionsUseCase, viewModel.TransactionsListener(), RequestUseCase.Params().apply {
                request = GetTransactionsRequest(filter, sortBy, pageNumber)
            }, viewModel.aesGcmEncryption, false
        )
    }
}
