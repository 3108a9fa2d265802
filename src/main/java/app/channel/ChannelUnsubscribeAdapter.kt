/*
 * Fetches a channel's QR code as a suspend use case by casting the repository's api to QrCodeApi;
 * a null channelId is sent as "".
 */
package app.channel

import app.qrcode.api.QrCodeApi
import payment.wrapper.Holder as ChannelRepository
import usecase.SuspendUseCase

class ChannelUnsubscribeAdapter(
    val delegate: ChannelRepository,
) : SuspendUseCase<Any?, ChannelUnsubscribeAdapter.Params>() {
    data class Params(
        var channelId: String?,
    )

    override suspend fun buildUseCase(params: Params?): Any? {
        return (delegate.api as QrCodeApi).getChannelQrCode(params?.channelId.orEmpty())
    }
}
