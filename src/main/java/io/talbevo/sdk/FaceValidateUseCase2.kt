package io.talbevo.sdk

import serialization.JsonKey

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
      @field:JsonKey("token") var token: String,
      @field:JsonKey("enrollFace") val enrollFace: Boolean,
      @field:JsonKey("queryString") val queryString: String,
      @field:JsonKey("enableOneToNVerification") val enableOneToNVerification: Boolean,
      @field:JsonKey("faceValidateRequest") val faceValidateRequest: FaceValidateRequest
  )
}
