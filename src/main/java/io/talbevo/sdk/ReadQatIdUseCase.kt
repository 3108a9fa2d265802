/*
 * Passes a token and five multipart parts to a QatIdReadApi's readIdData and returns whatever that
 * call yields, typed as Any?. Params bundles the inputs, and execute unpacks them in a fixed
 * order.
 */
package io.talbevo.sdk

class ReadQatIdUseCase(readerRepository: NetworkReadQatIdRequest) :
    UseCase<Any?, ReadQatIdUseCase.Params>() {

    /**
     * The constructor argument is stored under the QatIdReadApi type.
     */
    private val repository: QatIdReadApi = readerRepository

    /**
     * The arguments are positional, so reordering them here changes which part readIdData receives
     * in each slot.
     */
    override suspend fun execute(parameters: Params) = with(parameters) {
        repository.readIdData(
            token,
            infoIndexPart,
            infoDataPart,
            photoIndexPart,
            photoDataPart,
            signatureDataPart
        )
    }

    data class Params(
        val token: String,
        val infoIndexPart: MultipartFile,
        val infoDataPart: MultipartFile,
        val photoIndexPart: MultipartFile,
        val photoDataPart: MultipartFile,
        val signatureDataPart: MultipartFile
    )
}
