package app.presence

import com.google.gson.l_2
import usecase.SuspendUseCase
import xmpp.PresenceRepository

class RosterAddAdapter(
    val delegate: PresenceRepository,
) : SuspendUseCase<Any?, RosterAddAdapter.Params>() {
    data class Params(
        var jid: l_2?,
    )

    override suspend fun buildUseCase(params: Params?): Any? {
        /**
         * With null params the client receives a null jid instead of the call being skipped.
         */
        return delegate.client.addToRoster(params?.jid)
    }
}
