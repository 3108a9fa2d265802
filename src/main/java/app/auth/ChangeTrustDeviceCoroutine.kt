/*
 * Opens a session of type CHANGE_TRUST_DEVICE. It emits Loading on the owner's _sessionEvents,
 * then runs generateSessionUseCase with a default GenerateSessionRequest and a
 * SessionResponseHandler, whose result arrives on that same flow.
 */
package app.auth

import app.account.model.GenerateSessionRequest
import app.ui2.Resource
import datasource.SessionUsageRequestSource

class ChangeTrustDeviceCoroutine(val owner: KycStatusUseCase) {
    suspend fun run() {
        owner._sessionEvents.emit(Resource.LoadingResource())
        val generateSessionResponseHandler = owner.SessionResponseHandler()
        val sessionObject = GenerateSessionRequest()
        val faceFaceParams = SessionUsageRequestSource.Params()
        faceFaceParams.sessionType = "CHANGE_TRUST_DEVICE"
        faceFaceParams.request = sessionObject
        owner.generateSessionUseCase.execute(generateSessionResponseHandler, faceFaceParams, owner.aesGcmEncryption)
    }
}
