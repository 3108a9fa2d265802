/*
 * Retrofit calls that POST a JSON body to a URL given by the caller, one to generate a conference
 * link and one to join it.
 */
package app.conference.api

import conference.model.GenerateConferenceLinkRequest
import conference.model.GenerateConferenceLinkResponse
import conference.model.JoinConferenceLinkRequest
import conference.model.JoinConferenceLinkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ConferenceService {
    /**
     * The raw Response comes back even on error statuses, so callers check isSuccessful.
     */
    @POST
    suspend fun postRequest(
        @Url url: String,
        @Body request: GenerateConferenceLinkRequest
    ): Response<GenerateConferenceLinkResponse>

    @POST
    suspend fun joinConferenceLink(
        @Url url: String,
        @Body joinConferenceLinkRequest: JoinConferenceLinkRequest
    ): Response<JoinConferenceLinkResponse>
}
