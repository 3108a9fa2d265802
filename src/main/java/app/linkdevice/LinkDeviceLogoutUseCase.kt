/*
 * Removes a linked device by passing the logout request in the use case's params to the data
 * source held by the holder.
 */
package app.linkdevice

import app.device.model.LinkDeviceLogoutRequest
import app.data.DataSourceHolder
import usecase.UseCase2

class LinkDeviceLogoutUseCase(
    val linkDeviceRepository: DataSourceHolder,
) : UseCase2<LinkDeviceLogoutUseCase.Params, Unit>() {

    data class Params(val linkDeviceLogoutRequest: LinkDeviceLogoutRequest)

    /**
     * A null request throws before the data source is reached.
     */
    override suspend fun buildUseCase(request: Params?) =
        linkDeviceRepository.source.removeLinkedDevice(request!!.linkDeviceLogoutRequest)
}
