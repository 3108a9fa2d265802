package app.usecase

import app.messageack.MessageAckLoadMoreRequest
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class RequestUseCase(private val gateway: KycDetailsHolder): UseCase2<RequestUseCase.Params, Response>() {
    data class Params(val request: MessageAckLoadMoreRequest)

    /**
     * A null params or request throws NullPointerException here before the gateway is called.
     */
    override suspend fun buildUseCase(params: Params?): Response =
            gateway.details.loadMore(params?.request!!)
}
