/*
 * Declares suspend Retrofit calls for avatar and conference endpoints, each taking a full URL.
 * Callers run them inside a coroutine and must check the returned Response for success before
 * reading its body.
 */
package app.avatar.network

import app.conference.ActiveConferencesResponse
import app.conference.BaseResponse
import app.conference.ChangeConfMemberStatus
import app.conference.ConferenceInfoResponse
import app.conference.ConferenceMemberRequestBody
import app.conference.ConfCallMember
import app.conference.CreateConferenceRequest
import app.conference.JoinConferenceResponse
import app.conference.RevokeMemberResponse as MemberResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit service interface; every call takes its full endpoint via [Url]
 * and returns a typed Retrofit `Response<T>`.
 */
interface RequestService {

    @GET
    suspend fun fetchResult(@Url url: String): Response<JoinConferenceResponse>

    /**
     * Sends a ChangeConfMemberStatus body as JSON and expects a ConfCallMember back, despite the
     * method name.
     */
    @POST
    suspend fun uploadImage(
        @Url url: String,
        @Body changeConfMemberStatus: ChangeConfMemberStatus
    ): Response<ConfCallMember>

    /**
     * The body is a CreateConferenceRequest even though the parameter is named
     * changeConfMemberStatus.
     */
    @POST
    suspend fun uploadAvatar(
        @Url url: String,
        @Body changeConfMemberStatus: CreateConferenceRequest
    ): Response<ConferenceInfoResponse>

    @GET
    suspend fun fetchAvatarInfo(@Url url: String): Response<ActiveConferencesResponse>

    /**
     * Shares its ConfCallMember response type with uploadImage but sends a
     * ConferenceMemberRequestBody.
     */
    @POST
    suspend fun submitRequest(
        @Url url: String,
        @Body conferenceMemberRequestBody: ConferenceMemberRequestBody
    ): Response<ConfCallMember>

    @GET
    suspend fun fetchAvatar(@Url url: String): Response<ConferenceInfoResponse>

    /**
     * Only BaseResponse fields are parsed from the reply.
     */
    @DELETE
    suspend fun deleteAvatar(@Url url: String): Response<BaseResponse>

    /**
     * MemberResponse is RevokeMemberResponse under an import alias.
     */
    @DELETE
    suspend fun deleteResource(@Url url: String): Response<MemberResponse>
}
