/*
 * Unwraps the create request from Params and hands it to the service's conference creation call,
 * returning its result.
 */
package app.conference2

import app.conference.CreateConferenceRequest
import conference.ConferenceService
import usecase.UseCase2

class CreateConferenceUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * Params is required here; null or another type throws at the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.createConference(it.createConferenceRequest) }

    data class Params(val createConferenceRequest: CreateConferenceRequest)
}
