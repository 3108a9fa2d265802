package usecase

import app.api2.Session
import app.conference.BaseResponse
import integrity.model.CheckDeviceIntegrityRequest
import retrofit2.Response

/**
 * Sends the Play Integrity token and its hash number to the server's integrity check; the
 * callback of `execute` gets the BaseResponse whose status tells whether the device passed.
 */
class CheckDeviceIntegrityUseCase(private val session: Session) : UseCase2<CheckDeviceIntegrityUseCase.Params, Response<BaseResponse>>() {
    /**
     * Params without a request throw before any call is made.
     */
    override suspend fun buildUseCase(params: Params?): Response<BaseResponse> =
        session.checkDeviceIntegrity(params?.request!!)

    class Params {
        var request: CheckDeviceIntegrityRequest? = null
    }
}
