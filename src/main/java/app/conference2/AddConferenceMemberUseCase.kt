/*
 * Casts the untyped argument to Params and asks the conference service for members using the
 * wrapped add-member request.
 */
package app.conference2

import app.conference.AddConferenceMemberRequest
import conference.ConferenceService
import usecase.UseCase2

class AddConferenceMemberUseCase(private val service: ConferenceService) :
    UseCase2<Any, Any?>() {
    /**
     * A null or non-Params argument throws at the cast before the service is called.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.getMembers(it.addConferenceMemberRequest) }

    data class Params(val addConferenceMemberRequest: AddConferenceMemberRequest)
}
