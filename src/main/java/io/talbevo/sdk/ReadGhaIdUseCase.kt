package io.talbevo.sdk

/**
 * Use case that passes the token and the read chip files to the reader repository.
 */
class ReadGhaIdUseCase(readerRepository: IdReadRequest) : UseCase<Unit, ReadGhaIdUseCase.Params>() {

    private val repository: IdDataReader = readerRepository

    /**
     * Sends only dg1, dg2, dg11, dg12, dg14 and sod; unlike DocumentDataSource, dg13 and dg15 are
     * not part of it.
     */
    override suspend fun execute(params: Params) = repository.readIdData(
        params.token,
        params.dg1,
        params.dg2,
        params.dg11,
        params.dg12,
        params.dg14,
        params.sod
    )

    /**
     * Parameters of the reader request.
     */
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
