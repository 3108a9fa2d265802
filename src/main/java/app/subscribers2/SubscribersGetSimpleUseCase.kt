/*
 * Calls the subscribers API's simple listing with the channel, page, role and creator fields of
 * the wrapped request.
 */
package app.subscribers2

import api.SubscribersApi
import app.subscribers.SubscribersGetRequest
import usecase.UseCase2

class SubscribersGetSimpleUseCase(private val service: SubscribersApi) : UseCase2<Any, Any?>() {
    /**
     * Fields go positionally in that order, and the request's query is not forwarded; null or
     * non-Params input throws at the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.getSubscribersSimple(it.subscribersGetRequest.channelId,it.subscribersGetRequest.page,it.subscribersGetRequest.role,it.subscribersGetRequest.createdBy) }

    data class Params(val subscribersGetRequest: SubscribersGetRequest)

}
