package app.conference3

import usecase.UseCase2
import app.gradle2.GradleWrapperConfig
import conference.model.GenerateConferenceLinkRequest
import conference.model.GenerateConferenceLinkResponse
import retrofit2.Response

/**
 * Builds the conference link request against the repository's base URL.
 */
class ConferenceLinkUseCase(
    private val repository: GradleWrapperConfig
) : UseCase2<ConferenceLinkUseCase.Params, GenerateConferenceLinkResponse>() {

    // The path is relative: Retrofit resolves it against the conference service's base URL (the tree
    // names no conference host).
    override suspend fun buildUseCase(params: Params?): Response<GenerateConferenceLinkResponse> {
        return repository.buildConfig.postRequest(
            url = "links",
            request = params?.generateConferenceLinkRequest!!
        )
    }

    data class Params(
        val generateConferenceLinkRequest: GenerateConferenceLinkRequest
    )
}
