/*
 * Use case that passes a JitsiCallPushRequest to RemoteApi.listRecords and returns the resulting
 * BaseResponse.
 */
package app.usecase.push

import app.conference.BaseResponse
import app.api.RemoteApi
import app.call.push.JitsiCallPushRequest
import usecase.UseCase2

class FcmCallPushAltUseCase(
    private val repository: RemoteApi
) : UseCase2<FcmCallPushAltUseCase.Params, BaseResponse>() {

    /**
     * Params must not be null; the !! throws NullPointerException before any call is made.
     */
    override suspend fun buildUseCase(
        params: Params?
    ) = repository.listRecords(params!!.fcmCallPushApiRequest)

    data class Params(
        val fcmCallPushApiRequest: JitsiCallPushRequest
    )
}
