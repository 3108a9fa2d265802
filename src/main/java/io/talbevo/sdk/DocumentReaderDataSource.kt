package io.talbevo.sdk

/**
 * Sends the token and the chip files for ChipDataUseCase; dg14 and sod may be null.
 */
internal interface DocumentReaderDataSource {
    suspend fun readDocument(
        token: String,
        com: MultipartFile,
        dg1: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg12: MultipartFile,
        dg13: MultipartFile,
        dg14: MultipartFile?,
        sod: MultipartFile?
    )
}
