/*
 * Fetches a conference by id, with an optional projection query, from the service.
 */
package app.conference2

import conference.ConferenceService
import usecase.UseCase2

class ConferenceProjectionUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * Null params pass an empty id and a null query; a wrong type fails the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params?).let { service.getConferenceById(it?.conferenceId.orEmpty(), it?.projectionQuery) }

    data class Params(var conferenceId: String, var projectionQuery: String?)
}
