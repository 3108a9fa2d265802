/*
 * Turns a token and eight multipart files into one readBhrId call on the injected reader, passing
 * them in Params field order and returning its result.
 */
package io.talbevo.sdk

class ReadBhrIdUseCase(
    private val readerRepository: BhrIdReader
) : UseCase<Unit, ReadBhrIdUseCase.Params>() {

    /**
     * Reads the constructor's reader through its ReaderInteractor type; nothing else is stored.
     */
    private val repository: ReaderInteractor
        get() = readerRepository

    override suspend fun execute(params: Params) =
        repository.readBhrId(
            params.token,
            params.dg1,
            params.dg2,
            params.dg3,
            params.dg5,
            params.dg6,
            params.dg8,
            params.app2DG1,
            params.app2DG2
        )


    data class Params(
        val token: String,
        val dg1: MultipartFile,
        val dg2: MultipartFile,
        val dg3: MultipartFile,
        val dg5: MultipartFile,
        val dg6: MultipartFile,
        val dg8: MultipartFile,
        val app2DG1: MultipartFile,
        val app2DG2: MultipartFile,
    )

}
