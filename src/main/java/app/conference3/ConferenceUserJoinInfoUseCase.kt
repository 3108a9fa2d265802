package app.conference3

import usecase.UseCase2
import app.gradle2.GradleBuildConfig
import conference.model.JoinConferenceLinkRequest
import conference.model.JoinConferenceParticipantResponse
import retrofit2.Response

class ConferenceUserJoinInfoUseCase(
    private val repository: GradleBuildConfig
) : UseCase2<ConferenceUserJoinInfoUseCase.Params, JoinConferenceParticipantResponse>() {

    /**
     * Params must be non-null: the request body is forced with !!.
     */
    override suspend fun buildUseCase(params: Params?): Response<JoinConferenceParticipantResponse> {
        return repository.buildConfig.fetchUserJoinInfo(
            url = "${repository.netClient.baseUrl}/links/${params?.conferenceId}/user-join-info",
            body = params?.request!!
        )
    }

    data class Params(
        val conferenceId: String,
        val request: JoinConferenceLinkRequest
    )
}
