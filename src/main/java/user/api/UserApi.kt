/*
 * Declares Retrofit POST calls that resend the change-number and create-pin OTPs, verify a
 * change-number OTP and request a client auth token. Each takes a raw string body and returns
 * Response<String>.
 */
package user.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    @POST("user/change-number/resend-otp")
    suspend fun resendChangeNumberOtp(
        @Body body: String
    ): Response<String>

    @POST("verifyChangeNumberOtp")
    suspend fun verifyChangeNumberOtp(
        @Body body: String
    ): Response<String>

    @POST("user/create-pin/resend-otp")
    suspend fun resendCreatePinOtp(
        @Body body: String
    ): Response<String>

    @POST("user/client/auth/token")
    suspend fun requestClientAuthToken(
        @Body clientAuthRequest: String
    ): Response<String>
}
