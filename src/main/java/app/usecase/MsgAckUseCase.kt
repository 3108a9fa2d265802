/*
 * Sends one message acknowledgement through the gateway's details object and returns the Retrofit
 * response as is.
 */
package app.usecase

import app.messageack.MessageAckRequest
import app.messageack.MessageAckResponse
import retrofit2.Response
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class MsgAckUseCase(private val gateway: KycDetailsHolder): UseCase2<MsgAckUseCase.Params, Response<MessageAckResponse>>() {
    data class Params(val msgAckRequest: MessageAckRequest)

    /**
     * params must not be null, because a null makes !! throw before ackMessage runs.
     */
    override suspend fun buildUseCase(params: Params?): Response<MessageAckResponse> =
            gateway.details.ackMessage(params?.msgAckRequest!!)
}
