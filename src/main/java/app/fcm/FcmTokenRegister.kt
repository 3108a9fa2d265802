/*
 * A use case that sends an FCM token request through the remote API's syncRecord call. The params
 * are forced with !!, so null params throw.
 */
package app.fcm

import app.push.fcm.FcmTokenRequest
import app.api.RemoteApi
import usecase.UseCase2

class FcmTokenRegister(private val repository: RemoteApi) :
    UseCase2<FcmTokenRegister.Params, Any?>() {

    override suspend fun buildUseCase(params: Params?) =
        repository.syncRecord(params!!.fcmTokenRequest)

    data class Params(
        val fcmTokenRequest: FcmTokenRequest
    )
}
