/*
 * Implements the reader interaction by posting an authorization header and eight multipart files
 * to a fixed API path through the shared request manager.
 */
package io.talbevo.sdk

class BhrIdReader(private val networkRequestManager: NetworkRequestManager) : ReaderInteractor {

  override suspend fun readBhrId(
    authorization: String,
    card: MultipartFile,
    dg1: MultipartFile,
    dg2: MultipartFile,
    dg3: MultipartFile,
    dg5: MultipartFile,
    dg6: MultipartFile,
    dg8: MultipartFile,
    com: MultipartFile
  ) {
    // Parts go in the listed order, card first and com last; Unit is the expected result type and
    // the return value is ignored.
    networkRequestManager.requestWithParams(
      "api/v2/read/bhr/id",
      mapOf("Authorization" to authorization),
      null,
      listOf(card, dg1, dg2, dg3, dg5, dg6, dg8, com),
      Unit::class.java
    )
  }
}
