package app.fcm

import payment.wrapper.Holder as RepositoryHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest
import app.push.fcm.CPFcmTokenRequest as CpFcmTokenRequest
import user.api2.InviteApi
import app.network.helper.UseCase
import retrofit2.Response

class FcmTokenSender(private val repository: RepositoryHolder) :
    UseCase<String?, FcmTokenSender.Params>() {

    /**
     * Params must be non-null, or the double bang throws.
     */
    override suspend fun buildUseCase(params: Params?, encrypter: AesGcmEncryption): Response<String> {
        // The request is encrypted before it is sent.
        val body = params!!.fcmTokenRequest.toRequest(encrypter)

        // The token goes out as the device update; the cast throws if the holder holds no InviteApi.
        return (repository.value as InviteApi).updateDeviceToken(body)
    }

    data class Params(
        val fcmTokenRequest: CpFcmTokenRequest
    )
}
