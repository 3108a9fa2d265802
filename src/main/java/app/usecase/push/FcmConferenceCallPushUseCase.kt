/*
 * Internal use case that passes a conference call push request, imported under an Fcm-cased alias,
 * to RemoteApi.createRecord and returns its BaseResponse.
 */
package app.usecase.push

import app.conference.BaseResponse
import app.api.RemoteApi
import app.call.push.FCMConferenceCallPushApiRequest as FcmConferenceCallPushApiRequest
import usecase.UseCase2

internal class FcmConferenceCallPushUseCase(
    private val repository: RemoteApi
) : UseCase2<FcmConferenceCallPushUseCase.Params, BaseResponse>() {

    /**
     * Params must not be null; the !! throws NullPointerException before any call is made.
     */
    override suspend fun buildUseCase(
        params: Params?
    ) = repository.createRecord(params!!.fcmConferenceCallPushApiRequest)

    data class Params(
        val fcmConferenceCallPushApiRequest: FcmConferenceCallPushApiRequest
    )
}
