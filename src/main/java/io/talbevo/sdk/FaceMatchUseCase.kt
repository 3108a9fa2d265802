package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

/**
 * Delegates a face validation to the repository with the token and match level unchanged.
 */
class FaceMatchUseCase(
    private val faceRepository: RemoteApi
) : UseCase<String, FaceMatchUseCase.Params>() {
    data class Params(
        @SerializedName("token") val token: String,
        @SerializedName("matchLevel") val matchLevel: Int,
        @SerializedName("faceValidateRequest") val faceValidateRequest: FaceValidateRequest
    )

    /**
     * Returns whatever string the repository's submitScan call yields, with no further handling.
     */
    override suspend fun execute(params: Params): String {
        return faceRepository.submitScan(
            params.token,
            params.matchLevel,
            params.faceValidateRequest
        )
    }
}
