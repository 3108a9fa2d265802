/*
 * Use case that forwards a token and six chip files (DG1, DG2, DG11, DG12, DG14 and the SOD) to
 * ApiRequestService.sendRequest in that fixed order and returns nothing.
 */
package io.talbevo.sdk

internal class ReadMarIdUseCase(
    private val readerRepository: ApiRequestService
) : UseCase<Unit, ReadMarIdUseCase.Params>() {

    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg11: MultipartFile,
        val dg12: MultipartFile,
        val dg14: MultipartFile,
        val sod: MultipartFile
    )

    override suspend fun execute(params: Params) {
        readerRepository.sendRequest(
                params.token,
                params.dg1,
                params.dg2,
                params.dg11,
                params.dg12,
                params.dg14,
                params.sod
            )
    }
}
