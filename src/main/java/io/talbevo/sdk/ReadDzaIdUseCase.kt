/*
 * Passes the token and the six multipart files (dg1, dg2, dg11, dg12, dg15 and sod) from Params
 * unchanged to the CardDataCallback's handleResult, and returns its Unit result.
 */
package io.talbevo.sdk

class ReadDzaIdUseCase(
    private val readerRepository: CardDataCallback
) : UseCase<Unit, ReadDzaIdUseCase.Params>() {

    override suspend fun execute(params: Params): Unit {
        return readerRepository.handleResult(
            params.token,
            params.dg1,
            params.dg2,
            params.dg11,
            params.dg12,
            params.dg15,
            params.sod
        )
    }

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg11: MultipartFile,
        val dg12: MultipartFile,
        val dg15: MultipartFile,
        val sod: MultipartFile
    )
}
