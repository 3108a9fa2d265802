/*
 * Posts a map of form fields to a caller-chosen path through the lookup service's
 * NetworkRequestManager and returns the response body as a String.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

class FormPostRequest(
  val lookupRepository: IdLookupService
) : UseCase<String, FormPostRequest.Params>() {

  override suspend fun execute(params: Params): String {
    val token = params.token
    val sessionId = params.sessionID
    val url = params.endpoint
    val formDataRequest = params.formFields
    // The token and session id are sent as the Authorization and UQ-Session-ID headers; the !!
    // turns a null response into a NullPointerException for the caller.
    return lookupRepository.networkRequestManager.request(
      path = url,
      method = NetworkRequestManager.HttpMethod.POST,
      headers = mapOf(
        "Authorization" to token,
        "UQ-Session-ID" to sessionId
      ),
      body = formDataRequest,
      responseType = String::class.java
    )!!
  }

  data class Params(
    @field:SerializedName("token") val token: String,
    @field:SerializedName("sessionID") val sessionID: String,
    @field:SerializedName("endpoint") val endpoint: String,
    @field:SerializedName("formFields") val formFields: Map<String, String>
  )
}
