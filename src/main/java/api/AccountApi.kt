package api

import retrofit2.Response
import retrofit2.http.Body

/**
 * Holds the Retrofit service of the account calls that the datasource sources make. The server
 * paths of these calls are not in the tree, so the methods carry no HTTP annotation and Retrofit
 * refuses each call with its own error.
 */
class AccountApi(val service: Service) {

    interface Service {
        suspend fun getList(@Body body: String): Response<String?>

        suspend fun getDetail(@Body body: String): Response<String?>

        suspend fun update(@Body body: String): Response<String?>
    }
}
