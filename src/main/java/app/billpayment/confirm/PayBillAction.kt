/*
 * Runs a bill payment via PaymentViewModel: emits loading on its pay-bill flow, wraps the request
 * in lookup params, then sends them with PayBillCallback and the shared encryption.
 */
package app.billpayment.confirm

import app.ui2.Resource.LoadingResource
import billing.BillRequestLookup
import billpayment.PayBillRequest

class PayBillAction(
    private val viewModel: PaymentViewModel,
    private val request: PayBillRequest
) {

    suspend fun execute() {

        viewModel._payBills.emit(LoadingResource())
        val params = BillRequestLookup.Params()
        params.request = request

        viewModel.payBillUseCase.execute(
            viewModel.PayBillCallback(),
            params,
            viewModel.aesGcmEncryption
        )
    }

}
