/*
 * Forwards a token and six multipart files, five data groups and the SOD, to the reader's
 * readPassport in a fixed order and returns Unit.
 */
package io.talbevo.sdk

internal class ReadSenIdUseCase(readerRepository: SenIdReadService): UseCase<Unit, ReadSenIdUseCase.Params>() {
    /**
     * Typed as PassportReadSource, so SenIdReadService must implement that interface.
     */
    private val reader: PassportReadSource = readerRepository

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg11: MultipartFile,
        val dg12: MultipartFile,
        val dg15: MultipartFile,
        val sod: MultipartFile,
    )

    override suspend fun execute(params: Params) =
        reader.readPassport(
            params.token,
            params.dg1,
            params.dg2,
            params.dg11,
            params.dg12,
            params.dg15,
            params.sod
        )
}
