/*
 * Fetches api/v2/info with a GET that carries the caller's token and returns the body as text; a
 * null response makes the !! throw.
 */
package io.talbevo.sdk


class InfoRequest(val networkRequestManager: NetworkRequestManager) {

  suspend fun fetchInfo(token: String): String {
    val path = "api/v2/info"
    val headers = mapOf(
      "Authorization" to token,
      "Accept" to "*/*"
    )

    return networkRequestManager.request(
      path = path,
      method = NetworkRequestManager.HttpMethod.GET,
      headers = headers,
      body = null,
      responseType = String::class.java
    )!!
  }
}
