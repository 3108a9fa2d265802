package app.presence

import usecase.SuspendUseCase
import xmpp.PresenceRepository

// Exposes the presence client's server sync call as a use case.
class ServerSyncAdapter(
    val delegate: PresenceRepository,
) : SuspendUseCase<Any?, Void>() {
    /**
     * Takes no parameters; the result is whatever the presence client's sync returns.
     */
    override suspend fun buildUseCase(params: Void?): Any? = delegate.client.serverSync()
}
