package app.billpayment2

import billing.BillRequestQuery
import billpayment.AddBillPaymentRequest
import app.ui2.Resource

class AddBillCoroutine(
    private val viewModel: BillPaymentViewModel,
    private val request: AddBillPaymentRequest,
) {

    /**
     * Loading is emitted first so collectors show progress before the request is sent.
     */
    suspend fun execute(){
        viewModel._addBillFlow.emit(Resource.LoadingResource())
        val requestHandler = app.billpayment2.AddBillRequestHandler()
        val useCase = viewModel.addBillPaymentUseCase
        val params = BillRequestQuery.BillRequestQueryParams()
        params.request = request
        // The result reaches the screen only through the handler's emissions to the add flow, not
        // through a return value.
        useCase.execute(requestHandler, params, viewModel.aesGcmEncryption)
    }
}
