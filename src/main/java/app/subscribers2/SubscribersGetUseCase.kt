/*
 * Calls the subscribers API's full listing with the channel, query, page, role and creator fields
 * of the wrapped request, returning its result.
 */
package app.subscribers2

import api.SubscribersApi
import app.subscribers.SubscribersGetRequest
import usecase.UseCase2

class SubscribersGetUseCase(private val service: SubscribersApi) : UseCase2<Any, Any?>() {
    /**
     * Arguments follow that positional order; null or non-Params input throws at the cast.
     */
    override suspend fun buildUseCase(params: Any?) = (params as Params).let { service.getSubscribers(it.subscribersGetRequest.channelId,it.subscribersGetRequest.query,it.subscribersGetRequest.page,it.subscribersGetRequest.role,it.subscribersGetRequest.createdBy) }

    data class Params(val subscribersGetRequest: SubscribersGetRequest)
}
