/*
 * Removes a JID, given as a JSON object, from the presence client's roster as a suspend use case;
 * null params pass null.
 */
package app.presence

import com.google.gson.JsonObject
import usecase.SuspendUseCase
import xmpp.PresenceRepository

class RosterRemoveAdapter(
    val delegate: PresenceRepository,
) : SuspendUseCase<Any?, RosterRemoveAdapter.RosterRemoveParams>() {
    data class RosterRemoveParams(
        var jid: JsonObject? = null,
    )

    override suspend fun buildUseCase(params: RosterRemoveParams?): Any? {
        return delegate.client.removeFromRoster(params?.jid)
    }
}
