package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Holds the Retrofit service of the account calls that the datasource sources make. The server
 * paths of these calls are not in the tree, so the methods carry no HTTP annotation and Retrofit
 * refuses each call with its own error; the KYC confirmation (getList, ListRequestSource) and the
 * account's reactivation (getDetail, DetailRequestSource) are posted to their members' names,
 * placeholders for the server's real paths.
 */
class AccountApi(val service: Service) {

    interface Service {
        @POST("getList")
        suspend fun getList(@Body body: String): Response<String?>

        @POST("getDetail")
        suspend fun getDetail(@Body body: String): Response<String?>

        suspend fun update(@Body body: String): Response<String?>
    }
}
