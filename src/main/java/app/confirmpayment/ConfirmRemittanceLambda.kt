/*
 * Sends the remittance confirmation for the view model. It first emits loading on validateFlow,
 * then runs confirmRemittanceUseCase with a ValidateTransactionCallback, so the result also lands
 * on validateFlow.
 */
package app.confirmpayment

import app.delivery.ConfirmPaymentUseCase
import adddetails.model.ConfirmPaymentRequest
import app.ui2.Resource

class ConfirmRemittanceLambda(
    private val viewModel: ConfirmRemittanceViewModel,
    private val remittanceId: String,
    private val status : String?
) {
    suspend operator fun invoke() {
        viewModel.validateFlow.emit(Resource.LoadingResource())
        viewModel.confirmRemittanceUseCase.execute(
            viewModel.ValidateTransactionCallback(),
            ConfirmPaymentUseCase.Params(
                remittanceId,
                ConfirmPaymentRequest(if(status .isNullOrEmpty())null else status )
            ),
            viewModel.aesgcmEncryption
        )
    }
}
