/*
 * Starts a card removal for the given ids. It first emits a loading state on deleteCardState, then
 * runs deleteCardUseCase, whose DeleteCardHandler later emits the outcome on that same flow.
 */
package app.payment.manage

import adddetails.model.DeleteBeneficiariesRequest
import app.request.WalletRequestUseCase
import app.ui2.Resource

suspend fun FundingViewModel.runDeleteCard(ids: List<String>) {
    deleteCardState.emit(Resource.LoadingResource())
    val handler = DeleteCardHandler()
    val request = DeleteBeneficiariesRequest(ids)
    val param = WalletRequestUseCase.Params(request)
    param.request = request
    deleteCardUseCase.execute(handler, param, aesgcmEncryption)
}
