/*
 * Sends the SOD file and five data group files to api/v2/read/gha/id through
 * NetworkRequestManager, and returns nothing to the caller.
 */
package io.talbevo.sdk

class IdReadRequest(
    private val networkRequestManager: NetworkRequestManager
) : IdDataReader {
    override suspend fun readIdData(
        token: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        dG11File: MultipartFile,
        dG12File: MultipartFile,
        dG15File: MultipartFile
    ) {
        // The token is sent as the Authorization header value, the third argument is null, and the
        // files go in the listed order with Unit as the response type.
        networkRequestManager.requestWithParams(
            "api/v2/read/gha/id",
            mapOf("Authorization" to token),
            null,
            arrayOf(
                sodFile,
                dG1File,
                dG2File,
                dG11File,
                dG12File,
                dG15File
            ).toList(),
            Unit::class.java
        )
    }
}
