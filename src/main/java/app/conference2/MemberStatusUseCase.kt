/*
 * Passes the member status request from Params to the service's user status change and returns its
 * result.
 */
package app.conference2

import app.conference.ChangeConfMemberStatusRequest
import conference.ConferenceService
import usecase.UseCase2

class MemberStatusUseCase(private val service: ConferenceService) : UseCase2<Any, Any?>() {
    /**
     * Non-null Params is required; anything else throws at the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.changeUserStatus(it.memberStatusRequest) }

    data class Params(val memberStatusRequest: ChangeConfMemberStatusRequest)
}
