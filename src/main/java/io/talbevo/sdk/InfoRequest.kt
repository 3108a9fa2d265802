package io.talbevo.sdk

import util.MapUtils

class InfoRequest(val networkRequestManager: NetworkRequestManager) {

  /**
   * GET with no form data; the response is returned unparsed as a String.
   */
  suspend fun fetchInfo(token: String): String {
    val path = "api/v2/info"
    val headers = MapUtils.mapOfPairs(
      "Authorization" to token,
      "Accept" to "*/*"
    )

    return networkRequestManager.request(
      url = path,
      httpMethod = NetworkRequestManager.HttpMethod.GET,
      headers = headers,
      formData = null,
      responseMapClass = String::class.java
    )
  }
}
