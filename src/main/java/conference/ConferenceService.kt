/*
 * Builds conference and member URLs under a configurable base address and passes each one to a
 * single RequestService call, along with a body where there is one, returning that call's Retrofit
 * Response as is. Ids from the arguments or request objects become path segments, and an optional
 * projection becomes a query string. No state is kept between calls, so the suspend methods can
 * run in any order.
 */
package conference

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import app.conference.ActiveConferencesResponse
import app.conference.AddConferenceMemberRequest
import app.conference.BaseResponse
import app.conference.ChangeConfMemberStatusRequest
import app.conference.ConfCallMember
import app.conference.ConferenceInfoResponse
import app.conference.CreateConferenceRequest
import app.conference.JoinConferenceResponse
import app.conference.JoinConferenceRequest as JoinInfoRequest
import app.conference.RevokeMemberRequest as MemberRequest
import app.conference.RevokeMemberResponse as MemberResponse
import app.call.GradleUtil
import app.util4.ignoreStringCompanion
import app.avatar.network.RequestService
import retrofit2.Response

@Instrumented
class ConferenceService(
    val environment: GradleUtil,
    val apiClient: RequestService,
    val gson: Gson
) {
    /**
     * This is a getter, not a stored value, so environment.getConfig() is read again on every
     * request.
     */
    val baseUrl: String
        get() = environment.getConfig().baseUrl

    suspend fun getMembers(request: AddConferenceMemberRequest): Response<ConfCallMember> {
        val url = "$baseUrl/conferences/${request.conferenceId}/members"
        return apiClient.submitRequest(url, request.memberInfoRequest)
    }

    suspend fun changeUserStatus(request: ChangeConfMemberStatusRequest): Response<ConfCallMember> {
        // For conference c1 and member m2 this yields
        // $baseUrl/conferences/c1/members/m2/change-user-status, with memberStatusInfo as the
        // body.
        val url = "$baseUrl/conferences/${request.conferenceId}/members/${request.memberId}/change-user-status"
        return apiClient.uploadImage(url, request.memberStatusInfo)
    }

    suspend fun createConference(request: CreateConferenceRequest): Response<ConferenceInfoResponse> {
        val url = "$baseUrl/conferences"
        return apiClient.uploadAvatar(url, request)
    }

    suspend fun getConference(conferenceId: String?): Response<BaseResponse> {
        // A null id is interpolated as the text null, so the URL ends in /conferences/null.
        val url = "$baseUrl/conferences/$conferenceId"
        return apiClient.deleteAvatar(url)
    }

    suspend fun getConferenceById(
        conferenceId: String?,
        projection: String?
    ): Response<ConferenceInfoResponse> {
        // Only a non-blank projection adds a query: full gives ?projection=full, while null or
        // blank uses ignoreStringCompanion() instead.
        val projectionSegment = if (!projection.isNullOrBlank()) "?projection=$projection" else String.ignoreStringCompanion()
        val url = "$baseUrl/conferences/$conferenceId$projectionSegment"
        return apiClient.fetchAvatar(url)
    }

    suspend fun getJoinInfo(request: JoinInfoRequest): Response<JoinConferenceResponse> {
        val url = "$baseUrl/conferences/${request.conferenceId}/members/${request.memberId}/join-info"
        return apiClient.fetchResult(url)
    }

    suspend fun listConferences(projection: String?): Response<ActiveConferencesResponse> {
        // This follows the same projection rule as getConferenceById, with the segment appended
        // directly after /conferences.
        val projectionSegment = if (!projection.isNullOrBlank()) "?projection=$projection" else String.ignoreStringCompanion()
        val url = "$baseUrl/conferences$projectionSegment"
        return apiClient.fetchAvatarInfo(url)
    }

    suspend fun getConferenceMember(request: MemberRequest): Response<MemberResponse> {
        val url = "$baseUrl/conferences/${request.conferenceId}/members/${request.memberId}"
        return apiClient.deleteResource(url)
    }
}
