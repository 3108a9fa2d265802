/*
 * Use case that forwards a token and the DG11, DG13 and DG18 multipart files to
 * ReaderRepository.readDocument, in that order, and returns Unit.
 */
package io.talbevo.sdk

class ReadSauIdUseCase(
    private val readerRepository: ReaderRepository
) : UseCase<Unit, ReadSauIdUseCase.Params>() {
    override suspend fun execute(params: Params) {
        readerRepository.readDocument(
            params.token,
            params.dg11,
            params.dg13,
            params.dg18
        )
    }

    data class Params(
        val token: String,
        val dg11: MultipartFile,
        val dg13: MultipartFile,
        val dg18: MultipartFile
    )
}
