package io.talbevo.sdk

/**
 * Sends the token and six chip files (dg1, dg2, dg11, dg12, dg14, sod) for DocumentReadUseCase.
 */
internal interface DocumentReaderRepository {
    suspend fun readDocument(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg11: MultipartFile,
        dg12: MultipartFile,
        dg14: MultipartFile,
        sod: MultipartFile
    )
}
