/*
 * Requests an OTP resend by sending the caller's request string to a URL that the OTP client
 * builds.
 */
package app.usecase.otp

import otp.OtpApiClient
import usecase.UseCase2

class ResendOtpUseCase(
    private val repository: OtpApiClient
) : UseCase2<Any, Any?>() {
    data class Params(val resendOtpRequest: String)

    override suspend fun buildUseCase(params: Any?): Any {
        /**
         * A null or non-Params argument throws here.
         */
        val param = params as Params
        val url = repository.buildUrl("/94bf2bc3-6d36-4d38-bee6-020c5a8298d2")
        return repository.api.resendOtp(url, param.resendOtpRequest)
    }
}
