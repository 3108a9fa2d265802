/*
 * Submits one PIN check. Loading goes out on the owner's _resultEvents, then the owner's
 * sessionRepository is invoked with the pin wrapped in ValidatePinRequest and with a
 * PinResponseHandler.
 */
package app.auth

import app.account.model.ValidatePinRequest
import app.ui2.Resource
import datasource.PinRepository as SessionRepository

class PinAttemptCoroutine(val owner: PinAttemptUseCase, val pin: String) {
    suspend fun run() {
        owner._resultEvents.emit(Resource.LoadingResource())
        val responseHandler = owner.PinResponseHandler()
        val pinObject = ValidatePinRequest(pin = pin)
        val params = SessionRepository.Params()
        params.request = pinObject
        owner.sessionRepository(responseHandler, params, owner.aesGcmEncryption)
    }
}
