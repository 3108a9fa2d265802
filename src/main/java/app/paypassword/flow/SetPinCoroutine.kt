/*
 * Emits loading on the update-PIN flow, then submits pin and confirmPin as a SET_PIN session
 * request so UpdatePinHandler publishes the result.
 */
package app.paypassword.flow

import app.account.model.GenerateSessionRequest
import app.ui2.Resource
import datasource.SessionUsageRequestSource

suspend fun PinViewModel.setPinCoroutine(pin: String?, confirmPin: String?) {

    _updatePinFlow.emit(Resource.LoadingResource())
    val handler = UpdatePinHandler()
    // Both PIN values are passed on unchecked, nulls included, and domain is always null here.
    val request = GenerateSessionRequest(domain = null, pin = pin, confirmPin = confirmPin)

    val params = SessionUsageRequestSource.Params().apply {
        this.sessionType = "SET_PIN"
        this.request = request
    }
    generateSessionUseCase.execute(
        handler, params,
        aesgcmEncryption
    )
}
