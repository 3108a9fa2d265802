package io.talbevo.sdk

/**
 * Interface to submit data stored on the chip.
 */
interface ReaderRepository {

    /**
     * Takes only dg1, dg2 and dg11, fewer than DocumentReaderRepository.readDocument.
     */
    suspend fun readDocument(token: String, dg1: MultipartFile, dg2: MultipartFile, dg11: MultipartFile): Any?

}
