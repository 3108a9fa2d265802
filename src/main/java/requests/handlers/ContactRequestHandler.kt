/*
 * UseCase that converts a resend-OTP request with toRequest and the given encryption, then calls
 * resendCreatePinOtp on the db service.
 */
package requests.handlers

import app.auth2.ResendOtpRequest
import app.db.holders.ChatDatabaseRef
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest
import app.network.helper.UseCase
import retrofit2.Response

class ContactRequestHandler(private val service: ChatDatabaseRef) :
    UseCase<String, ContactRequestHandler.Params?>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): Response<String> {
        // params and its request must both be non-null, or !! throws NullPointerException before
        // any call.
        val request: ResendOtpRequest = params?.request!!
        return service.db.resendCreatePinOtp(request.toRequest(encryption))
    }

    data class Params(var request: ResendOtpRequest? = null)
}
