package api

import retrofit2.Response
import subscriber.SubscribersResponse

/**
 * Retrofit service of the channel subscriber lists (SubscribersGetUseCase with a search query,
 * SubscribersGetSimpleUseCase without). The server paths of these calls are not in the tree, so
 * the methods carry no HTTP annotation and Retrofit refuses each call with its own error.
 */
interface SubscribersApi {
    suspend fun getSubscribers(
        channelId: String,
        query: String,
        page: Int,
        role: Int,
        createdBy: String
    ): Response<SubscribersResponse>

    suspend fun getSubscribersSimple(
        channelId: String,
        page: Int,
        role: Int,
        createdBy: String
    ): Response<SubscribersResponse>
}
