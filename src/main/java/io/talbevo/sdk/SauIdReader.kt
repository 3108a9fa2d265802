package io.talbevo.sdk

class SauIdReader(private val networkRequestManager: NetworkRequestManager) : ReaderRepository {
    override fun readSauIdData(
        authorization: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        callback: SauNfcActivityContinuation
    ) = networkRequestManager.post(
        "api/v2/read/sau/id",
        mapOf("Authorization" to authorization),
        null,
        listOfNotNull(sodFile, dG1File, dG2File),
        Unit::class.java,
        callback
    )
}
