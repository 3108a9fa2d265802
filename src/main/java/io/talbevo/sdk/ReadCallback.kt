package io.talbevo.sdk

interface ReadCallback {
    /**
     * The optional group 15 file is passed as null when absent; every other file must be present.
     */
    suspend fun process(
        service: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        dG11File: MultipartFile,
        dG12File: MultipartFile,
        dG15File: MultipartFile?
    )
}
