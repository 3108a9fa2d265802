/*
 * Adapts a document reader to the UseCase base class: execute unpacks the token and chip files
 * bundled in Params and forwards them in a fixed order to readDocument.
 */
package io.talbevo.sdk

internal class ChipDataUseCase(
    readerRepository: DocumentReaderDataSource
) : UseCase<Unit, ChipDataUseCase.Params>() {
    private val readerRepository: DocumentReaderDataSource = readerRepository

    /**
     * The result is whatever the reader's readDocument returns; no checks or mapping happen here.
     */
    override suspend fun execute(params: Params) =
        readerRepository.readDocument(
            params.token, params.com, params.dg1, params.dg5, params.dg6, params.dg12, params.dg13,
            params.dg14, params.sod
        )

    data class Params(
        val token: String,
        val com: MultipartFile,
        val dg1: MultipartFile,
        val dg5: MultipartFile,
        val dg6: MultipartFile,
        val dg12: MultipartFile,
        val dg13: MultipartFile,
        val dg14: MultipartFile?,
        val sod: MultipartFile?
    )
}
