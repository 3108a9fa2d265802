/*
 * Unwraps the join request from Params and returns the service's join info for it.
 */
package app.conference2

import app.conference.JoinConferenceRequest as JoinInfoRequest
import conference.ConferenceService
import usecase.UseCase2

class JoinConferenceUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * The request type is imported under an alias; null or non-Params input throws at the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.getJoinInfo(it.joinConferenceRequest) }

    data class Params(val joinConferenceRequest: JoinInfoRequest)
}
