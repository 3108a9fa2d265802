/*
 * Marks break-up as loading, then sends the transaction id through the view model's break-up use
 * case; BreakUpCallback publishes the reply.
 */
package app.billpayment.confirm

import app.ui2.Resource.LoadingResource

class BreakUpPaymentAction(
    private val viewModel: PaymentViewModel,
    private val transactionId: String
) {
    suspend fun execute() {
        viewModel._breakUp.emit(LoadingResource())

        viewModel.breakUpPaymentUseCase.execute(
            viewModel.BreakUpCallback(),
            transactionId,
            viewModel.aesGcmEncryption
        )
    }
}
