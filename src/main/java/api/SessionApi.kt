package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Holds the Retrofit service of the session calls that the datasource sources make. The server
 * paths of these calls are not in the tree, so the methods carry no HTTP annotation and Retrofit
 * refuses each call with its own error; the wallet PIN calls (confirm, getSessionUsage,
 * validatePin), the change of number's face-session save (cancel), the transfer's receiver lookup by number (getCard)
 * and the scanned payment code's lookup (getQrCode, the code's text as the body) are posted to their member's name, a placeholder for the server's real path, and the
 * wallet profile's fetch (reset, ResetSource) is asked for at its member's name.
 */
class SessionApi(val service: Service) {

    interface Service {
        @POST("cancel")
        suspend fun cancel(@Body body: String): Response<String?>

        @POST("confirm")
        suspend fun confirm(@Body body: String): Response<String?>

        suspend fun extra(@Body body: String): Response<String?>

        @POST("getCard")
        suspend fun getCard(@Body body: String): Response<String?>

        suspend fun getToken(@Body body: String): Response<String?>

        @POST("getSessionUsage/{sessionUsage}")
        suspend fun getSessionUsage(@Path("sessionUsage") sessionUsage: String, @Body request: String): Response<String?>

        @POST("getQrCode")
        suspend fun getQrCode(@Body qrCodeId: String): Response<String?>

        suspend fun clearSession(): Response<String?>

        suspend fun logout(): Response<String?>

        @GET("reset")
        suspend fun reset(): Response<String?>

        @POST("validatePin")
        suspend fun validatePin(@Body body: String): Response<String?>
    }
}
