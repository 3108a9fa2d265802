package io.talbevo.sdk

class ReadDocumentUseCase3(
    private val readerRepository: ApiRequestService
) : UseCase<Unit, ReadDocumentUseCase3.Params>() {

    /**
     * One multipart part for each data group, plus the SOD. Every field is required.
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

    /**
     * Passes every part through unchanged. Errors from sendRequest reach the caller.
     */
    suspend fun execute(params: Params) {
        readerRepository.sendRequest(
                token = params.token,
                dg1 = params.dg1,
                dg2 = params.dg2,
                dg11 = params.dg11,
                dg12 = params.dg12,
                dg14 = params.dg14,
                sod = params.sod
            )
    }
}
