package verify

import javax.inject.Inject
import otp.OtpApiClient
import usecase.UseCase2

/**
 * Verifies the registration OTP: posts the encrypted request to [path] (the verify_otp_path
 * setting) with the device's registration id (empty for a new user) and whether the number
 * already has an account on this device; answers with the encrypted reply.
 */
class VerifyOtpUseCase @Inject constructor(
    private val apiClient: OtpApiClient,
    private val path: String,
) : UseCase2<VerifyOtpUseCase.Params, String>() {
    data class Params(val verifyOtpRequest: String, val regId: String, val isLogin: Boolean)

    override suspend fun buildUseCase(params: Params?): String {
        val params = params!!
        return apiClient.api.verifyOtp(apiClient.buildUrl(path), params.verifyOtpRequest, params.regId, params.isLogin)
    }
}
