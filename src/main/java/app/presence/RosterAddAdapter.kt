/*
 * Adds a JID, given as a JSON object, to the presence client's roster as a suspend use case; null
 * params pass null.
 */
package app.presence

import com.google.gson.JsonObject
import usecase.SuspendUseCase
import xmpp.PresenceRepository

class RosterAddAdapter(
    val delegate: PresenceRepository,
) : SuspendUseCase<Any?, RosterAddAdapter.RosterAddParams>() {
    data class RosterAddParams(
        var jid: JsonObject? = null,
    )

    override suspend fun buildUseCase(params: RosterAddParams?): Any? {
        return delegate.client.addToRoster(params?.jid)
    }
}
