/*
 * Calls the auth API's refresh endpoint. The Void? parameters are ignored, so null is accepted.
 */
package datasource

import api.AuthApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import app.network.helper.UseCase

class RefreshSource(private val api: AuthApi) : UseCase<String?, Void?>() {

    override suspend fun fetchResponse(parameters: Void?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.refresh()

}
