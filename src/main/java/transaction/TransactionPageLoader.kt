/*
 * Runs one request for a page of transactions on behalf of the owning view model. It first emits a
 * loading state on owner.resultFlow, then builds a GetTransactionsRequest with a page size of 50.
 * It executes that request through owner.useCase with a fresh TransactionSyncWorker, whose
 * callbacks later emit the outcome.
 */
package transaction

import app.ui2.Resource
import transactions.GetTransactionsRequest
import app.network.usecase.RequestUseCase
import app.ui3.formatUtcDate

class TransactionPageLoader(
    val owner: TransactionSyncViewModel,

    val month: String?,
    val year: String?,
    val page: Int,
    val sortData: String?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val loadingEvent = Resource.LoadingResource<Any?>()
        owner.resultFlow.emit(loadingEvent)
        val transactionSyncWorker =
            owner.TransactionSyncWorker()
        var monthRequestFormatted: String? = formatUtcDate(month ?: "")
        // An empty formatted value is replaced by null, so the request never carries an empty
        // month or year.
        if (monthRequestFormatted.isNullOrEmpty()) monthRequestFormatted = null
        var yearRequestDateFormatted: String? = formatUtcDate(year ?: "")
        if (yearRequestDateFormatted.isNullOrEmpty()) yearRequestDateFormatted = null
        val request = GetTransactionsRequest(
            monthRequestFormatted, yearRequestDateFormatted, page, 50, sortData
        )
        val useCaseParams = RequestUseCase.Params().also { it.request = request }
        owner.useCase.execute(transactionSyncWorker, useCaseParams, owner.encryption!!)
    }
}
