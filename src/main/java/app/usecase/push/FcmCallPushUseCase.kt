/*
 * Use case that passes a FcmCallPushApiRequest to RemoteApi.fetchRecord and returns the resulting
 * BaseResponse.
 */
package app.usecase.push

import app.conference.BaseResponse
import app.api.RemoteApi
import app.call.push.FcmCallPushApiRequest
import usecase.UseCase2

class FcmCallPushUseCase(
    private val repository: RemoteApi
) : UseCase2<FcmCallPushUseCase.Params, BaseResponse>() {

    /**
     * Params must not be null; the !! throws NullPointerException before any call is made.
     */
    override suspend fun buildUseCase(
        params: Params?
    ) = repository.fetchRecord(params!!.fcmCallPushApiRequest)

    data class Params(
        val fcmCallPushApiRequest: FcmCallPushApiRequest
    )
}
