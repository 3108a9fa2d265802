package io.talbevo.sdk

class FaceTokenUseCase(
        val faceRepository: RemoteApi<String>
) : UseCase<String, FaceTokenUseCase.Params>() {

    /**
     * The token is passed straight to fetchByName, and its result is returned.
     */
    override suspend fun submitToken(params: Params): String {
        return faceRepository.fetchByName(params.token)
    }

    data class Params(
        @In.b_2("token")
        val token: String
    )
}
