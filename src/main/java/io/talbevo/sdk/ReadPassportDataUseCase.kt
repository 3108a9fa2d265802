/*
 * A use case that passes a session token and six MultipartFile parts to the repository's
 * readIdentity and returns Unit.
 */
package io.talbevo.sdk

class ReadPassportDataUseCase(
    readerRepository: PassportRepository
) : UseCase<Unit, ReadPassportDataUseCase.Params>() {

    /**
     * The repository is received as a PassportRepository but stored as IdentityReader, so only
     * that interface's readIdentity is called.
     */
    val readerRepository: IdentityReader = readerRepository

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val sod: MultipartFile,
        val dg11: MultipartFile,
        val dg12: MultipartFile,
        val dg14: MultipartFile
    )

    /**
     * Params fields are passed in declaration order, and any exception from readIdentity
     * propagates to the caller of execute.
     */
    override suspend fun execute(params: Params) {
        return readerRepository.readIdentity(
            params.token,
            params.dg1,
            params.dg2,
            params.sod,
            params.dg11,
            params.dg12,
            params.dg14
        )
    }
}
