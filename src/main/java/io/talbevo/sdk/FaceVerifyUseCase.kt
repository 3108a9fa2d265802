/*
 * Submits a face verification upload. execute passes the token, match level and FaceVerifyInput
 * from Params straight to faceRepository.submitUpload and returns its String result unchanged.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FaceVerifyUseCase(faceRepository: RemoteApi) : UseCase<String, FaceVerifyUseCase.Params>() {

    @JvmField
    val faceRepository: RemoteApi = faceRepository

    data class Params (
        @SerializedName("token") val token: String,
        @SerializedName("matchLevel") val matchLevel: Int,
        @SerializedName("faceVerifyInput") val faceVerifyInput: FaceVerifyInput
    )

    override suspend fun execute(params: Params): String {
        return faceRepository.submitUpload(params.token, params.matchLevel, params.faceVerifyInput)
    }
}
