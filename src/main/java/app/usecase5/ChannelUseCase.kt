package app.usecase5

import app.domain.BaseUseCase
import app.wrapper.ChannelWrapper

class ChannelUseCase(
    val repository: ChannelWrapper
) : BaseUseCase() {
    data class ChannelParams(
        var channelId: String? = null
    ) {
        override fun toString(): String = "Params(channelId=$channelId)"
    }
    override suspend fun buildUseCase(params: Any?): Any? {
        // A null or missing params object yields an empty channel id rather than failing.
        val channelParams = params as ChannelParams?
        val channelId = channelParams?.channelId ?: ""
        return repository.wrapped.loadChannel(channelId)
    }
}
