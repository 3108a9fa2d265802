/*
 * Sends six multipart parts, in parameter order, to api/v2/read/sen/id through
 * NetworkRequestManager, passing the access token unchanged as the Authorization header with Unit
 * as the response type.
 */
package io.talbevo.sdk

internal class SenIdReadService(private val networkRequestManager: NetworkRequestManager) : PassportReadSource {
    override suspend fun readPassport(accessToken: String, part1: MultipartFile, part2: MultipartFile, part3: MultipartFile, part4: MultipartFile, part5: MultipartFile, part6: MultipartFile) {
        networkRequestManager.requestWithParams(
            "api/v2/read/sen/id",
            mapOf("Authorization" to accessToken),
            null,
            listOf(part1, part2, part3, part4, part5, part6),
            Unit::class.java
        )
    }
}
