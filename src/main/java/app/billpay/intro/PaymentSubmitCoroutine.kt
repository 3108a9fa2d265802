package app.billpay.intro

import app.network.usecase.RequestUseCase
import transactions.GetTransactionsRequest
import app.ui2.Resource

/**
 * Emits a loading state, then runs the transactions use case for a bill payment.
 * The outcome reaches [TransactionViewModel.events] through [TransactionViewModel.ResultCollector].
 */
suspend fun TransactionViewModel.submitPayment(
    debitAccountHash: String,
    creditAccountHash: String,
    amount: Int
) {

    // Loading is emitted first so observers can show progress before the request starts.
    _events.emit(Resource.LoadingResource())

    val resultCollector = ResultCollector()

    // The narration marks this transaction as a bill payment.
    val request = GetTransactionsRequest(
        accountId = debitAccountHash,
        creditAccountId = creditAccountHash,
        amount = amount,
        narration = "BILL_PAYMENT"
    )

    val params = RequestUseCase.Params()
    params.request = request

    // Results are delivered asynchronously to the collector, not returned here.
    userTransactionsUseCase(resultCollector, params, aesGcmEncryption)

}
