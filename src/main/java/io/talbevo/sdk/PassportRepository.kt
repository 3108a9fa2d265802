/*
 * Implements IdentityReader by uploading six data-group files to api/v2/read/passport, with the
 * token as the Authorization header.
 */
package io.talbevo.sdk

class PassportRepository(val networkRequestManager: NetworkRequestManager) : IdentityReader {

    override suspend fun readIdentity(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg3: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg7: MultipartFile
    ) {
        // All six parameters are non-null, so listOfNotNull keeps every file, in DG1 to DG7 order;
        // the call asks for a Unit response.
        networkRequestManager.requestWithParams(
            path = "api/v2/read/passport",
            headers = mapOf("Authorization" to token),
            extraHeaders = null,
            files = listOfNotNull(dg1, dg2, dg3, dg5, dg6, dg7),
            responseType = Unit::class.java
        )
    }
}
