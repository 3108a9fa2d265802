/*
 * Sends document images to the relative endpoint api/v2/read/nld/dl through NetworkRequestManager,
 * with the token as the Authorization header and the response read as Unit.
 */
package io.talbevo.sdk

class LicenseReadApi(
        val networkRequestManager: NetworkRequestManager
) : DocumentDataSource {

    private companion object {
        private const val URL = "api/v2/read/nld/dl"
    }

    /**
     * Null files are dropped, so the files that remain keep their order but any gaps close.
     */
    override suspend fun readDocument(
            token: String,
            file1: MultipartFile?,
            file2: MultipartFile?,
            file3: MultipartFile?,
            file4: MultipartFile?,
            file5: MultipartFile?,
            file6: MultipartFile?,
            file7: MultipartFile?,
            file8: MultipartFile?
    ) = networkRequestManager.requestWithParams(
        URL,
        mapOf("Authorization" to token),
        null,
        listOfNotNull(file1, file2, file3, file4, file5, file6, file7, file8),
        Unit::class.java
    )
}
