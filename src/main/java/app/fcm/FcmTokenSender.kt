package app.fcm

import datasource.RepositoryHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest
import app.push.fcm.CpFcmTokenRequest
import user.api2.InviteApi
import app.network.helper.UseCase

class FcmTokenSender(private val repository: RepositoryHolder) :
    UseCase<String?, FcmTokenSender.Params>() {

    /**
     * Params must be non-null, or the double bang throws.
     */
    override suspend fun buildUseCase(params: Params?, encrypter: AesGcmEncryption): String {
        // The request is encrypted before it is sent.
        val body = params!!.fcmTokenRequest.toRequest(encrypter)

        // The cast throws if the provider is not an InviteApi.
        return (repository.serviceProvider() as InviteApi).sendFcmToken(body)
    }

    data class Params(
        val fcmTokenRequest: CpFcmTokenRequest
    )
}
