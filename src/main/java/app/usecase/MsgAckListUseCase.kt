package app.usecase

import app.messageack.MessageAckRequest
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class MsgAckListUseCase (private val gateway: KycDetailsHolder): UseCase2<MsgAckListUseCase.Params, Response>() {
    data class Params(val msgAckRequest: List<MessageAckRequest>)

    /**
     * A null params or list throws NullPointerException; an empty list is passed through
     * unchanged.
     */
    override suspend fun buildUseCase(params: Params?): Response =
            gateway.details.acknowledgeAll(params?.msgAckRequest!!)
}
