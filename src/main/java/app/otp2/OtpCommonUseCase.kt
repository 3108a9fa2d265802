/*
 * Sends the request string held in Params to OtpApiClient's generateOtpCommon at a URL built from
 * a fixed path, and returns the string reply.
 */
package app.otp2

import javax.inject.Inject
import otp.OtpApiClient
import usecase.UseCase2

class OtpCommonUseCase @Inject constructor(
    private val service: OtpApiClient,
) : UseCase2<Any, String>() {
    data class Params(val otpGenerateCommonRequest: String)

    override suspend fun buildUseCase(params: Any?): String {
        /**
         * Throws if params is null or not a Params.
         */
        val params = (params as Params?)!!
        val url = service.buildUrl("/c091a090-fa2a-468b-91f8-e4004acdbb05",)
        return service.api.generateOtpCommon(url, params.otpGenerateCommonRequest)
    }
}
