/*
 * Sends a list of message acknowledgements through the gateway's details object and returns the
 * Retrofit response as is.
 */
package app.usecase

import app.conference.BaseResponse
import app.messageack.MessageAckRequest
import retrofit2.Response
import kyc.details.KycDetailsHolder
import usecase.UseCase2

class MsgAckListUseCase (private val gateway: KycDetailsHolder): UseCase2<MsgAckListUseCase.Params, Response<BaseResponse>>() {
    data class Params(val msgAckRequest: List<MessageAckRequest>)

    /**
     * params must not be null, because a null makes !! throw before any call is made.
     */
    override suspend fun buildUseCase(params: Params?): Response<BaseResponse> =
            gateway.details.ackMessages(params?.msgAckRequest!!)
}
