package io.talbevo.sdk

/**
 * Forwards the passport data groups and security object to the reader as they are. Nothing is
 * validated or transformed here.
 */
internal class ReadDocumentUseCase4(readerRepository: SenIdReadService): UseCase<Unit, ReadDocumentUseCase4.Params>() {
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

    /**
     * The token is sent to the reader as the session id.
     */
    override suspend fun execute(params: Params) =
        reader.readPassport(
            sessionId = params.token,
            dg1 = params.dg1,
            dg2 = params.dg2,
            dg11 = params.dg11,
            dg12 = params.dg12,
            dg15 = params.dg15,
            sod = params.sod
        )
}
