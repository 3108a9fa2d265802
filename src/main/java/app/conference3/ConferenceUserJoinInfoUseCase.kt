package app.conference3

import usecase.UseCase2
import app.gradle2.GradleBuildConfig
import conference.model.JoinConferenceLinkRequest
import conference.model.JoinConferenceLinkResponse
import retrofit2.Response

class ConferenceUserJoinInfoUseCase(
    private val repository: GradleBuildConfig
) : UseCase2<ConferenceUserJoinInfoUseCase.Params, JoinConferenceLinkResponse>() {

    /**
     * Params must be non-null: the request body is forced with !!.
     */
    // The path is relative: Retrofit resolves it against the conference service's base URL (the tree
    // names no conference host).
    override suspend fun buildUseCase(params: Params?): Response<JoinConferenceLinkResponse> {
        return repository.buildConfig.joinConferenceLink(
            url = "links/${params?.conferenceId}/user-join-info",
            joinConferenceLinkRequest = params?.request!!
        )
    }

    data class Params(
        val conferenceId: String,
        val request: JoinConferenceLinkRequest
    )
}
