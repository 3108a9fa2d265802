/*
 * Starts a payment source removal for the given ids. It emits loading on
 * deletePaymentSourcesState, then runs deletePaymentSourcesUseCase, whose
 * DeletePaymentSourcesHandler emits the result on that flow.
 */
package app.payment.manage

import adddetails.model.DeleteBeneficiariesRequest
import app.payment.request.SubmitFormHandler
import app.ui2.Resource

suspend fun FundingViewModel.runDeletePaymentSources(ids: List<String>) {
    deletePaymentSourcesState.emit(Resource.LoadingResource())
    val handler = DeletePaymentSourcesHandler()
    val request = DeleteBeneficiariesRequest(ids)
    val param = SubmitFormHandler.Params(request)
    param.request = request
    deletePaymentSourcesUseCase.execute(handler, param, aesgcmEncryption)
}
