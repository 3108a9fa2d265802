/*
 * Runs a face enrollment lookup. execute hands the token and enrollment identifier from Params to
 * the remote API's fetchByKey and returns its string result unchanged.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FaceEnrollmentUseCase(faceRepository: RemoteApi) : UseCase<String, FaceEnrollmentUseCase.Params>() {

    private val faceRepository: RemoteApi = faceRepository

    data class Params(
        @SerializedName("token") val token: String,
        @SerializedName("enrollmentIdentifier") val enrollmentIdentifier: String,
    )

    override suspend fun execute(params: Params): String {
        return faceRepository.fetchByKey(params.token, params.enrollmentIdentifier)
    }
}
