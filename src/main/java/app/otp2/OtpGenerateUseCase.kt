/*
 * Builds a URL from a fixed path and forwards the Params request string to generateOtp, returning
 * its string reply.
 */
package app.otp2

import javax.inject.Inject
import otp.OtpApiClient
import usecase.UseCase2

class OtpGenerateUseCase @Inject constructor(
    private val apiClient: OtpApiClient,
) : UseCase2<Any, String>() {
    data class Params(val otpGenerateRequest: String)


    override suspend fun buildUseCase(params: Any?): String {
        /**
         * A null or non-Params argument throws here.
         */
        val params = (params as Params?)!!
        val url = apiClient.buildUrl("/1263cd77-91d1-4ce7-857c-d705b8de2ab4")
        return apiClient.api.generateOtp(url, params.otpGenerateRequest)
    }
}
