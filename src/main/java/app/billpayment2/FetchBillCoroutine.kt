/*
 * Starts a bill-detail fetch: it emits loading on the fetch flow, then runs the fetch use case
 * with a FetchBillRequestHandler that emits the final state on that flow.
 */
package app.billpayment2

import billing.BillStatusQuery
import app.ui2.Resource

class FetchBillCoroutine(
    private val viewModel: BillPaymentViewModel,
    private val billId: String
) {

    suspend fun execute() {
        viewModel._fetchBillFlow.emit(Resource.LoadingResource())
        val requestHandler = viewModel.FetchBillRequestHandler()
        val useCase = viewModel.fetchBillUseCase
        val params = BillStatusQuery.Params(billId = billId)
        useCase.execute(requestHandler, params, viewModel.aesGcmEncryption)
    }
}
