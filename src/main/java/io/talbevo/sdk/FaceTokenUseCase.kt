/*
 * Resolves a token to a string through RemoteApi.fetchByName; Params holds the token, serialized
 * under the key "token".
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FaceTokenUseCase(
        val faceRepository: RemoteApi
) : UseCase<String, FaceTokenUseCase.Params>() {

    override suspend fun execute(params: Params): String {
        return faceRepository.fetchByName(params.token)
    }

    data class Params(
        @SerializedName("token")
        val token: String
    )
}
