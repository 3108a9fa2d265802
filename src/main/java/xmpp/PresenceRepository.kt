package xmpp

import com.google.gson.JsonObject
import profile3.PepNodesResponse
import profile3.UserBlockByResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Response

/** The contact-presence server calls the presence adapters (app.presence) run. */
class PresenceRepository(val client: PresenceApi)

/**
 * A contact's profile details, its PEP nodes, and the users who blocked this account. The server
 * paths of these calls are not in the tree: the calls without a request annotation are refused by
 * Retrofit with its own error.
 */
interface PresenceApi {
    suspend fun addToRoster(jid: JsonObject?): Response<Any>

    /** The users' PEP nodes. Its server path is nowhere in the tree: the member's name stands in for it. */
    @POST("removeFromRoster")
    suspend fun removeFromRoster(@Body jid: JsonObject?): Response<PepNodesResponse>

    suspend fun serverSync(): Response<UserBlockByResponse>
}
