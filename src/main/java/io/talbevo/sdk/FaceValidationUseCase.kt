/*
 * Use case that forwards one face validation session to RemoteApi.sendSession, passing each Params
 * field in turn and returning its Unit result.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FaceValidationUseCase(val faceRepository: RemoteApi) : UseCase<Unit, FaceValidationUseCase.Params>() {

  override suspend fun execute(params: Params) =
          faceRepository.sendSession(
              params.token,
              params.enrollFace,
              params.queryString,
              params.enableOneToNVerification,
              params.faceValidateRequest)

  /**
   * Inputs for one call, with SerializedName keys for Gson. token is the only var, so it can be
   * replaced on an existing instance.
   */
  data class Params(
      @field:SerializedName("token") var token: String,
      @field:SerializedName("enrollFace") val enrollFace: Boolean,
      @field:SerializedName("queryString") val queryString: String,
      @field:SerializedName("enableOneToNVerification") val enableOneToNVerification: Boolean,
      @field:SerializedName("faceValidateRequest") val faceValidateRequest: FaceValidateRequest
  )
}
