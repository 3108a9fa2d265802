package xmpp

import com.google.gson.JsonObject
import profile3.UserBlockByResponse
import retrofit2.Response

/** The contact-presence server calls the presence adapters (app.presence) run. */
class PresenceRepository(val client: PresenceApi)

/**
 * A contact's profile details, its PEP nodes, and the users who blocked this account. The server
 * paths of these calls are not in the tree, so no request annotation is declared: Retrofit refuses
 * such a call with its own error.
 */
interface PresenceApi {
    suspend fun addToRoster(jid: JsonObject?): Response<Any>

    suspend fun removeFromRoster(jid: JsonObject?): Response<Any>

    suspend fun serverSync(): Response<UserBlockByResponse>
}
