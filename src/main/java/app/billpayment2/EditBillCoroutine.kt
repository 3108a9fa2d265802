/*
 * Starts a bill-account edit. It emits a loading state on the view model's edit flow, then passes
 * the request and account id to the edit use case along with an EditBillRequestHandler. That
 * handler emits the final success or error state on the same flow. updateBill launches it in the
 * view model's scope.
 */
package app.billpayment2

import billing.BillPaymentQuery
import billpayment.EditBillPaymentRequest
import app.ui2.Resource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditBillCoroutine(
    private val viewModel: BillPaymentViewModel,
    private val billAccount: EditBillPaymentRequest,
    private val accountId: String
) {

    suspend fun execute() {
        viewModel._editBillFlow.emit(Resource.LoadingResource())
        val requestHandler = viewModel.EditBillRequestHandler()
        val useCase = viewModel.editBillPaymentUseCase
        val params = BillPaymentQuery.Params(billAccount, accountId)
        useCase.execute(requestHandler, params, viewModel.aesGcmEncryption)
    }
}

/** Edits a bill account; the states arrive on the edit flow (as fetchBill does for the fetch flow). */
fun BillPaymentViewModel.updateBill(request: EditBillPaymentRequest, accountId: String) {
    viewModelScope.launch {
        EditBillCoroutine(this@updateBill, request, accountId).execute()
    }
}
