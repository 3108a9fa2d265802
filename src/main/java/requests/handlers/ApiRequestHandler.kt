/*
 * UseCase that converts a client auth request with toRequest and the given encryption, then sends
 * it through the holder's db service.
 */
package requests.handlers

import app.auth2.ClientAuthRequest
import app.db.holders.ChatDatabaseHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.toRequest
import app.network.helper.UseCase
import retrofit2.Response

class ApiRequestHandler(private val service: ChatDatabaseHolder) :
    UseCase<String, ApiRequestHandler.Params?>() {
    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): Response<String> {
        // params and its request must both be non-null, or !! throws NullPointerException before
        // any call.
        val request = params?.request!!
        return service.db.requestClientAuthToken(request.toRequest(encryption))
    }

    data class Params(var request: ClientAuthRequest? = null)
}
