package result

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The wallet server's calls that the app.request use cases make through ResultHolder.model: each
 * request goes out already encrypted to a String by RequestMapper, and the raw encrypted response
 * body comes back. Their server paths are not in the tree: the saved cards (getNoParams) and their
 * removal (getWallet) go to their member's name; the others carry no HTTP annotation and Retrofit
 * refuses a call with its own error.
 */
interface ResultData {
    @GET("getNoParams")
    suspend fun getNoParams(): String

    @POST("getWallet")
    suspend fun getWallet(@Body request: String): String

    // The fund-in with a new card (its token and amount): to its member's name, a placeholder path.
    @POST("getConfig")
    suspend fun getConfig(@Body request: String): String

    suspend fun getRequest(request: String): String
}
