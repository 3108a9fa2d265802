/*
 * Use case that passes a FcmEndCallApiRequest to RemoteApi.updateRecord and returns the resulting
 * BaseResponse.
 */
package app.usecase.push

import app.conference.BaseResponse
import app.api.RemoteApi
import app.call.push.FcmEndCallApiRequest
import usecase.UseCase2

class FcmEndCallUseCase(
    private val repository: RemoteApi
) : UseCase2<FcmEndCallUseCase.Params, BaseResponse>() {

    /**
     * Params must not be null; the !! throws NullPointerException before any call is made.
     */
    override suspend fun buildUseCase(
        params: Params?
    ) = repository.updateRecord(params!!.fCMEndCallApiRequest)

    data class Params(
        val fCMEndCallApiRequest: FcmEndCallApiRequest
    )
}
