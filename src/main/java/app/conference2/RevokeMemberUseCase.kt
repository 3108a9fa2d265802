/*
 * Unwraps the revoke request from Params and returns the service's conference member lookup for
 * it.
 */
package app.conference2

import app.conference.RevokeMemberRequest as MemberRequest
import conference.ConferenceService
import usecase.UseCase2

class RevokeMemberUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * Null or non-Params input throws at the cast before the service is reached.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.getConferenceMember(it.revokeMemberRequest) }

    data class Params(val revokeMemberRequest: MemberRequest)
}
