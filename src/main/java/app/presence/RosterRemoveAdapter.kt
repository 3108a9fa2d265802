package app.presence

import com.google.gson.l_2
import usecase.SuspendUseCase
import xmpp.PresenceRepository

class RosterRemoveAdapter(
    val delegate: PresenceRepository,
) : SuspendUseCase<Any?, RosterRemoveAdapter.Params>() {
    data class Params(
        var jid: l_2?,
    )

    override suspend fun buildUseCase(params: Params?): Any? {
        /**
         * As with adding, missing params pass a null jid straight to the client.
         */
        return delegate.client.removeFromRoster(params?.jid)
    }
}
