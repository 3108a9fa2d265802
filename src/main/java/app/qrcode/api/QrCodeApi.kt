package app.qrcode.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The QR code of a group or channel invite link (GroupJoinAdapter, ChannelUnsubscribeAdapter),
 * by the id at the end of the link. The server paths are not known: the paths here are the members'
 * names, placeholders for the real ones.
 */
interface QrCodeApi {
    @GET("getGroupQrCode")
    suspend fun getGroupQrCode(@Query("groupId") groupId: String): Response<GroupQrCodeResponse>

    @GET("getChannelQrCode")
    suspend fun getChannelQrCode(@Query("channelId") channelId: String): Response<GroupQrCodeResponse>
}
