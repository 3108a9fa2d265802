package datasource

import app.account.model.ChangeNumberVerifyOtpRequest
import app.db.holders.ChatDatabaseRef
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest
import app.network.helper.UseCase
import retrofit2.Response

/**
 * Verifies a change-number OTP, converting the request with the given encryption before it is
 * sent.
 */
class VerifyChangeNumberOtpUseCase(private val service: ChatDatabaseRef) :
    UseCase<String, VerifyChangeNumberOtpUseCase.Params?>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): Response<String> {
        // A null params or a null request throws here before any network call is made.
        val request = params?.request!!
        return service.db.verifyChangeNumberOtp(request.toRequest(encryption))
    }

    data class Params(var request: ChangeNumberVerifyOtpRequest? = null)
}
