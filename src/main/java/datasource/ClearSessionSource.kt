/*
 * Calls the session API's clearSession endpoint with no body. The Void? parameters are never read,
 * so callers may pass null.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import app.network.helper.UseCase

class ClearSessionSource(private val api: SessionApi) : UseCase<String?, Void?>() {

    override suspend fun fetchResponse(parameters: Void?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.clearSession()

}
