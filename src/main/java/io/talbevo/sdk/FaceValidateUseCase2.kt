package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FaceValidateUseCase2(val faceRepository: FaceApiClient) : UseCase<Unit, FaceValidateUseCase2.Params>() {

  /**
   * Passes the params straight to sendSession, field for field, and adds no logic of its own.
   */
  override suspend fun execute(params: Params) =
          faceRepository.sendSession(
              token = params.token,
              enrollFace = params.enrollFace,
              queryString = params.queryString,
              enableOneToNVerification = params.enableOneToNVerification,
              faceValidateRequest = params.faceValidateRequest)

  data class Params(
      @field:SerializedName("token") var token: String,
      @field:SerializedName("enrollFace") val enrollFace: Boolean,
      @field:SerializedName("queryString") val queryString: String,
      @field:SerializedName("enableOneToNVerification") val enableOneToNVerification: Boolean,
      @field:SerializedName("faceValidateRequest") val faceValidateRequest: FaceValidateRequest
  )
}
