/*
 * Lets the use-case framework run a DocumentReaderRepository read, which takes a token plus six
 * chip data-group files bundled in Params.
 */
package io.talbevo.sdk

internal class DocumentReadUseCase(
    private val readerRepository: DocumentReaderRepository
) : UseCase<Unit, DocumentReadUseCase.Params>(){

    /**
     * Passes each Params field, in declaration order, to readDocument and returns whatever it
     * returns.
     */
    override suspend fun execute(params: Params) = readerRepository.readDocument(params.token, params.dg1, params.dg2, params.dg11, params.dg12, params.dg14, params.sod)

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg11: MultipartFile,
        val dg12: MultipartFile,
        val dg14: MultipartFile,
        val sod: MultipartFile
    )
}
