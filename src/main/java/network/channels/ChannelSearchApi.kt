package network.channels

import channel.ChannelSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChannelSearchApi {

    /**
     * Results are paged; term and page are sent as query parameters on every call.
     */
    @GET("api/users/channels/search")
    suspend fun searchChannels(
        @Query("term") term: String,
        @Query("page") page: Int
    ): Response<ChannelSearchResponse>
}
