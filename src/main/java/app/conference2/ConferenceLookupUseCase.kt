/*
 * Fetches a conference from the service by the id held in Params.
 */
package app.conference2

import conference.ConferenceService
import usecase.UseCase2

class ConferenceLookupUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {

    /**
     * A null argument is accepted and passes an empty id; any other non-Params type fails the
     * cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params?).let { service.getConference(it?.conferenceId.orEmpty()) }

    data class Params(var conferenceId: String)
}
