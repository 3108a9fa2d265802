/*
 * Use case that passes a JitsiEndCallRequest to RemoteApi.deleteRecord and returns the resulting
 * BaseResponse.
 */
package app.usecase.push

import app.conference.BaseResponse
import app.api.RemoteApi
import app.call.push.JitsiEndCallRequest
import usecase.UseCase2

class FcmJitsiEndCallUseCase(
    private val repository: RemoteApi
) : UseCase2<FcmJitsiEndCallUseCase.Params, BaseResponse>() {

    /**
     * Params must not be null; the !! throws NullPointerException before any call is made.
     */
    override suspend fun buildUseCase(
        params: Params?
    ) = repository.deleteRecord(params!!.fCMJitsiEndCallApiRequest)

    data class Params(
        val fCMJitsiEndCallApiRequest: JitsiEndCallRequest
    )
}
