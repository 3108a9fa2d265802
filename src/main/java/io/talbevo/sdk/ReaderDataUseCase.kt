package io.talbevo.sdk

class ReaderDataUseCase(
    readerRepository: OmnIdReadApi
) : UseCase<Unit, ReaderDataUseCase.Params>() {

    /**
     * Stored as OmnIdReadService, so only that interface's calls, such as sendReaderData, are
     * reachable through this field.
     */
    private val readerRepository: OmnIdReadApi = readerRepository

    override suspend fun execute(parameters: Params) =
        readerRepository.readIdData(
            parameters.token,
            parameters.dg1,
            parameters.dg2,
            parameters.dg4,
            parameters.dg6,
            parameters.dg10,
            parameters.dg11,
            parameters.dg13
        )

    /**
     * All seven data groups are required and non-null, so every one must be read before the upload
     * can be built.
     */
    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg4: MultipartFile,
        val dg6: MultipartFile,
        val dg10: MultipartFile,
        val dg11: MultipartFile,
        val dg13: MultipartFile
    )
}
