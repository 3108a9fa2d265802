package app.billpayment2

import billing.BillRequestQuery
import billpayment.AddBillPaymentRequest
import app.ui2.Resource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddBillCoroutine(
    private val viewModel: BillPaymentViewModel,
    private val request: AddBillPaymentRequest,
) {

    /**
     * Loading is emitted first so collectors show progress before the request is sent.
     */
    suspend fun execute(){
        viewModel._addBillFlow.emit(Resource.LoadingResource())
        val requestHandler = viewModel.AddBillRequestHandler()
        val useCase = viewModel.addBillPaymentUseCase
        val params = BillRequestQuery.Params(request)
        // The result reaches the screen only through the handler's emissions to the add flow, not
        // through a return value.
        useCase.execute(requestHandler, params, viewModel.aesGcmEncryption)
    }
}

/** Adds a bill account; the states arrive on the add flow (as fetchBill does for the fetch flow). */
fun BillPaymentViewModel.addBill(request: AddBillPaymentRequest) {
    viewModelScope.launch {
        AddBillCoroutine(this@addBill, request).execute()
    }
}
