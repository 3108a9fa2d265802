package app.linkdevice

import app.device.model.LinkDeviceLogoutRequest
import usecase.UseCase

internal class LinkDeviceLogoutUseCase(
    val linkDeviceRepository: LinkDeviceRepository,
) : UseCase<Unit, LinkDeviceLogoutUseCase.Params>() {

    data class Params(val linkDeviceLogoutRequest: LinkDeviceLogoutRequest)

    /**
     * Params must be supplied; a null request throws at the non-null assertion before logout is
     * called.
     */
    override suspend fun buildUseCase(request: Params?) =
        linkDeviceRepository.dataSource.logout(request!!.linkDeviceLogoutRequest)
}
