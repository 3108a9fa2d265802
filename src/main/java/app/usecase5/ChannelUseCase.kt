/*
 * Loads a channel's info from the wrapped API, keyed by the id in ChannelParams.
 */
package app.usecase5

import usecase.UseCase2
import app.wrapper.ChannelApiHolder

class ChannelUseCase(
    val repository: ChannelApiHolder
) : UseCase2<Any?, Any?>() {
    data class ChannelParams(
        var channelId: String? = null
    ) {
        override fun toString(): String = "Params(channelId=$channelId)"
    }
    override suspend fun buildUseCase(params: Any?): Any? {
        // Missing params or id mean an empty id is requested; other types throw here.
        val channelParams = params as ChannelParams?
        val channelId = channelParams?.channelId ?: ""
        return repository.wrapped.getChannelInfo(channelId)
    }
}
