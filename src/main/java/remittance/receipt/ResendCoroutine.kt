/*
 * Runs one resend request for the given view model. It emits Loading on resendFlow, then calls
 * resendRemittanceUseCase with resendId, and ResendResponseFetcher emits the outcome.
 */
package remittance.receipt

import app.ui2.Resource
import app.delivery.GetRemittanceDetailsUseCase

internal class ResendCoroutine(
    private val viewModel: RemittanceReceiptViewModel,
    private val resendId: String
) {

    suspend fun run() {
        viewModel.resendFlow.emit(Resource.LoadingResource())
        viewModel.resendRemittanceUseCase.execute(
            viewModel.ResendResponseFetcher(),
            GetRemittanceDetailsUseCase.Params(resendId),
            viewModel.aesgcmEncryption
        )
    }
}
