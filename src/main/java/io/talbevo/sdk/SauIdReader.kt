package io.talbevo.sdk

class SauIdReader(private val networkRequestManager: NetworkRequestManager) : ReaderRepository {
    override suspend fun readDocument(
        authorization: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile
    ) = networkRequestManager.requestWithParams(
        "api/v2/read/sau/id",
        mapOf("Authorization" to authorization),
        null,
        listOfNotNull(sodFile, dG1File, dG2File),
        Unit::class.java
    )
}
