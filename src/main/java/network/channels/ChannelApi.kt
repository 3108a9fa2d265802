package network.channels

import channel.ChannelInfoResponse
import channel.ChannelMembersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ChannelApi {

    // ✅ CHANNEL INFO
    @GET("api/users/channels/{channelID}/info")
    suspend fun getChannelInfo(
        @Path("channelID") channelId: String
    ): Response<ChannelInfoResponse>

    // ✅ CHANNEL MEMBERS / FRIENDS
    @GET("api/users/channels/{channelID}/user/friends")
    suspend fun getChannelFriends(
        @Path("channelID") channelId: String
    ): Response<ChannelMembersResponse>

}
