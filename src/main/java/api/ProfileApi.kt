package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Holds the Retrofit service of the profile calls. The server path of submit (SubmitRequestSource)
 * is not in the tree, so it carries no HTTP annotation and Retrofit refuses the call with its own
 * error.
 */
class ProfileApi(val service: Service) {

    interface Service {
        suspend fun submit(@Body body: String): Response<String?>

        @POST("api/profile/delete-account")
        suspend fun deleteAccount(@Body body: String): Response<String?>

        @GET("api/profile/delete-account-reasons")
        suspend fun getDeleteAccountReasons(): Response<String?>
    }
}
