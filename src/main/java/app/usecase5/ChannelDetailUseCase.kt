/*
 * Fetches a channel's friends through the ChannelApi held in the repository wrapper.
 */
package app.usecase5

import usecase.UseCase2
import app.wrapper.ObjectWrapper
import network.channels.ChannelApi

class ChannelDetailUseCase(
    val repository: ObjectWrapper
) : UseCase2<Any?, Any?>() {
    data class ChannelDetailParams(
        var channelId: String? = null
    ) {
        override fun toString(): String = "Params(channelId=$channelId)"
    }
    override suspend fun buildUseCase(params: Any?): Any? {
        // Null params or a null channelId become an empty id; any other params type fails the
        // cast.
        val detailParams = params as ChannelDetailParams?
        val channelId = detailParams?.channelId ?: ""
        return (repository.value as ChannelApi).getChannelFriends(channelId)
    }
}
