/*
 * Fetches a group's QR code as a suspend use case by casting the repository's api to QrCodeApi; a
 * null groupId is sent as "".
 */
package app.channel

import app.qrcode.api.QrCodeApi
import payment.wrapper.Holder as ChannelRepository
import usecase.SuspendUseCase

class GroupJoinAdapter(
    val delegate: ChannelRepository,
) : SuspendUseCase<Any?, GroupJoinAdapter.Params>() {
    data class Params(
        var groupId: String?,
    )

    override suspend fun buildUseCase(params: Params?): Any? {
        return (delegate.api as QrCodeApi).getGroupQrCode(params?.groupId.orEmpty())
    }
}
