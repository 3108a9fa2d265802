package otp

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OTP service: [api] posts to the endpoint urls that [buildUrl] makes from [baseUrl] and an
 * endpoint path.
 */
class OtpApiClient(val api: OtpApi, private val baseUrl: String) {

    fun buildUrl(path: String): String = baseUrl.trimEnd('/') + path

    /** The OTP endpoints; each posts the encrypted request string and answers with the encrypted reply. */
    interface OtpApi {
        @POST
        suspend fun generateOtp(@Url url: String, @Body request: String): String

        @POST
        suspend fun generateOtpCommon(@Url url: String, @Body request: String): String

        @POST
        suspend fun resendOtp(@Url url: String, @Body request: String): String

        /** Its server path is nowhere in the tree: the url's path is a setting (verify_otp_path). */
        @POST
        suspend fun verifyOtp(
            @Url url: String,
            @Body request: String,
            @Header("regId") regId: String,
            @Header("isLogin") isLogin: Boolean
        ): String
    }
}
