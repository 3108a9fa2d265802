package app.qrcode.api

import retrofit2.Response

/**
 * The QR code of a group or channel invite link (GroupJoinAdapter, ChannelUnsubscribeAdapter),
 * by the id at the end of the link. The server paths are not known.
 */
interface QrCodeApi {
    suspend fun getGroupQrCode(groupId: String): Response<GroupQrCodeResponse>

    suspend fun getChannelQrCode(channelId: String): Response<GroupQrCodeResponse>
}
