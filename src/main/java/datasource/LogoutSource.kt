/*
 * Calls the session API's logout endpoint. The Void? parameters are ignored, so null is accepted.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import app.network.helper.UseCase

class LogoutSource(private val api: SessionApi) : UseCase<String?, Void?>() {

    override suspend fun fetchResponse(parameters: Void?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.logout()

}
