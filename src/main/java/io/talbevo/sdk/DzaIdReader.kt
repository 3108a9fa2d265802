package io.talbevo.sdk

class DzaIdReader(private val networkRequestManager: NetworkRequestManager) : CardDataCallback {
    override suspend fun handleResult(
        authorization: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        dG11File: MultipartFile,
        dG12File: MultipartFile,
        dG15File: MultipartFile
    ) {
        networkRequestManager.requestWithParams(
        "api/v2/read/dza/id",
        mapOf("Authorization" to authorization),
        null,
        listOfNotNull(sodFile, dG1File, dG2File, dG11File, dG12File, dG15File),
        Unit::class.java
    )
    }
}
