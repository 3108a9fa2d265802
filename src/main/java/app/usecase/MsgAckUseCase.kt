package app.usecase

import app.messageack.MessageAckRequest
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class MsgAckUseCase(private val gateway: KycDetailsHolder): UseCase2<MsgAckUseCase.Params, Response>() {
    data class Params(val msgAckRequest: MessageAckRequest)

    /**
     * A null params or msgAckRequest throws NullPointerException before acknowledge is called.
     */
    override suspend fun buildUseCase(params: Params?): Response =
            gateway.details.acknowledge(params?.msgAckRequest!!)
}
