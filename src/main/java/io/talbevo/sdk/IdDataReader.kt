package io.talbevo.sdk

interface IdDataReader {
    /**
     * A single call carries the SOD file, five data group files and the authorization value; the
     * return type is left to the implementation.
     */
    suspend fun readIdData(
        authorization: String,
        sodFile: MultipartFile,
        dG1File: MultipartFile,
        dG2File: MultipartFile,
        dG11File: MultipartFile,
        dG12File: MultipartFile,
        dG15File: MultipartFile
    )
}
