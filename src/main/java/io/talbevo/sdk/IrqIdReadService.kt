/*
 * Uploads the files read from an ID chip as one multipart POST, sending the token as the
 * Authorization header.
 */
package io.talbevo.sdk

internal class IrqIdReadService(private val requestManager: NetworkRequestManager) : ReadCallback {

    override suspend fun process(
        token: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        dG11File: MultipartFile,
        dG12File: MultipartFile,
        dG14File: MultipartFile?
    ) {
        // listOfNotNull drops dG14File when it is null, so either five or six parts are sent; the
        // null argument means no text fields, and Unit is requested as the response type.
        requestManager.requestWithParams(
        "api/v2/read/irq/id",
        mapOf("Authorization" to token),
        null,
        listOfNotNull(sodFile, dG1File, dG2File, dG11File, dG12File, dG14File),
        Unit::class.java
    )
    }
}
