/*
 * Lists conferences from the service, optionally narrowed by a projection query.
 */
package app.conference2

import conference.ConferenceService
import usecase.UseCase2

class ProjectionQueryUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * Null params and a null query both pass null to the service.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params?).let { service.listConferences(it?.projectionQuery) }

    data class Params(var projectionQuery: String?)
}
