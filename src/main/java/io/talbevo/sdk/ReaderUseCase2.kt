package io.talbevo.sdk

class ReaderUseCase2(
    private val readerRepository: ReaderRepository
) : UseCase<Unit, ReaderUseCase2.Params>() {
    /**
     * Forwards the three files unchanged and returns the repository result as is.
     */
    override suspend fun readWithRepository(params: Params): Either<Error, Unit> =
        readerRepository.read(
            token = params.token,
            dG11File = params.dg11,
            dG13File = params.dg13,
            dG18File = params.dg18
        )

    data class Params(
        val token: String,
        val dg11: MultipartFile,
        val dg13: MultipartFile,
        val dg18: MultipartFile
    )
}
