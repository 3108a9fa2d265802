package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import subscriber.SubscribersResponse

/**
 * Retrofit service of the channel subscriber lists (SubscribersGetUseCase with a search query,
 * SubscribersGetSimpleUseCase without). The server paths of these calls are not in the tree: the list that the
 * subscribers screen loads goes to its member's name; the search carries no HTTP annotation, so Retrofit refuses it.
 */
interface SubscribersApi {
    suspend fun getSubscribers(
        channelId: String,
        query: String,
        page: Int,
        role: Int,
        createdBy: String
    ): Response<SubscribersResponse>

    @GET("getSubscribersSimple")
    suspend fun getSubscribersSimple(
        @Query("channelId") channelId: String,
        @Query("page") page: Int,
        @Query("role") role: Int,
        @Query("createdBy") createdBy: String
    ): Response<SubscribersResponse>
}
