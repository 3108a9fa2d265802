/*
 * Fetches more acknowledgement messages with a load-more request through the gateway's details
 * object and returns the Retrofit response.
 */
package app.usecase

import app.messageack.MessageAckLoadMoreRequest
import app.messageack.MessageAckResponse
import retrofit2.Response
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class RequestUseCase(private val gateway: KycDetailsHolder): UseCase2<RequestUseCase.Params, Response<MessageAckResponse>>() {
    data class Params(val request: MessageAckLoadMoreRequest)

    /**
     * params must not be null, because a null makes !! throw before fetchAckMessages runs.
     */
    override suspend fun buildUseCase(params: Params?): Response<MessageAckResponse> =
            gateway.details.fetchAckMessages(params?.request!!)
}
