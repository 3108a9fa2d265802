package app.billpayment2

import billing.BillPaymentQuery
import billpayment.EditBillPaymentRequest
import app.ui2.Resource

class EditBillCoroutine(
    private val viewModel: BillPaymentViewModel,
    private val billAccount: EditBillPaymentRequest,
    private val accountId: String
) {

    /**
     * Loading is emitted before the request so the collector shows progress first.
     */
    suspend fun execute() {
        viewModel._editBillFlow.emit(Resource.LoadingResource())
        val requestHandler = app.billpayment2.EditBillRequestHandler()
        val useCase = viewModel.editBillPaymentUseCase
        val params = BillPaymentQuery.BillPaymentParams()
        params.request = billAccount
        // The account id is sent alongside the edited fields to name which stored account is
        // changed.
        params.itemId = accountId
        useCase.execute(requestHandler, params, viewModel.aesGcmEncryption)
    }
}
